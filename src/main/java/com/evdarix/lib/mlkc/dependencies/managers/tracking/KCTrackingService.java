package com.evdarix.lib.mlkc.dependencies.managers.tracking;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evdarix.lib.mlkc.model.consents.ConsentsType;

/**
 * A tracking service that the kiosk feeds. Each hook does nothing here: a service overrides those
 * that it tracks.
 */
public class KCTrackingService {

    /**
     * Null until init. KSApplication calls init before it feeds any event.
     */
    protected Application application;

    public void init(Application application) {
        this.application = application;
    }

    /**
     * KSApplication calls this only for changes after the stored value, never for the value at
     * start.
     */
    public void onConsentsChanged(ConsentsType consentType, boolean newState) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onTrackEvent(Object event) {
    }
}
