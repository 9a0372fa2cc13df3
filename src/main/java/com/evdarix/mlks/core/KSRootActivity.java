/*
 * The activity reaches the app's configuration and the kiosk event stream through its application.
 * It forwards each new intent to every tracking service. The application must be a KSApplication.
 */
package com.evdarix.mlks.core;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.evdarix.lib.mlkc.dependencies.managers.tracking.KCTrackingService;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.core.events.KSEvent;

import io.reactivex.Observable;

/** The activity that the kiosk's screens run in. */
public class KSRootActivity extends AppCompatActivity {

    public KSConfiguration getAppConfiguration() {
        return getKSApplication().getAppConfiguration();
    }

    public Observable<KSEvent> getKSEvents() {
        return getKSApplication().getKSEvents();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each service gets the intent after the superclass has handled it. The list is the one
        // built in KSApplication.onCreate.
        for (KCTrackingService service : getKSApplication().getTrackingServices()) {
            service.onNewIntent(this, intent);
        }
    }

    private KSApplication getKSApplication() {
        // Throws ClassCastException if the manifest's application is not a KSApplication.
        return (KSApplication) getApplication();
    }
}
