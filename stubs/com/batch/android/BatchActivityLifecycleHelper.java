// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/** Follows the activity on top, to which the SDK would show its messages. */
public class BatchActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(Batch.TAG, "top activity " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
