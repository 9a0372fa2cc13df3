package com.evdarix.lib.mlkc;

import android.content.Context;

/**
 * Entry point of the kiosk core: its context, which runs the operations, and its settings.
 */
public class KC {

    private final KCContext context;
    private final KCSettings settings = new KCSettings();

    public KC(Context androidContext) {
        // Keeps only the application context, so a KC never holds on to an activity.
        context = new KCContext(androidContext.getApplicationContext());
    }

    public KCContext context() {
        return context;
    }

    public KCSettings settings() {
        return settings;
    }
}
