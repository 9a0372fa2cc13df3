package com.evdarix.app.generated;

import android.os.Bundle;

import com.evdarix.app.AppConfiguration;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.xiti.XitiTracker;

/** Generated base of the app's activity: the app's configuration, and its Xiti tracking. */
public abstract class BaseActivity extends KSRootActivity {

    @Override
    public AppConfiguration getAppConfiguration() {
        // The cast holds only while the app's Application is BaseApplication, whose configuration
        // is an AppConfiguration; otherwise it throws ClassCastException.
        return (AppConfiguration) super.getAppConfiguration();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. A null consumer from xitiEventConsumer means the SDK's
        // default screen views.
        XitiTracker.init(this, getAppConfiguration().xitiEventConsumer(this));
    }
}
