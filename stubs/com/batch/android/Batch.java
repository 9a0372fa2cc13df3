// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class Batch {

    static final String TAG = "Batch";
    private static Config config;

    private Batch() {
    }

    public static synchronized void setConfig(Config config) {
        Batch.config = config;
        Log.i(TAG, "setConfig " + config);
    }

    public static synchronized boolean shouldUseAdvancedDeviceInformation() {
        return config == null || config.canUseAdvancedDeviceInformation;
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent " + activity.getClass().getSimpleName() + " " + intent);
    }

    public static final class Push {

        private Push() {
        }

        public static void setManualDisplay(boolean manualDisplay) {
            Log.i(TAG, "manualDisplay " + manualDisplay);
        }

        public static void setSmallIconResourceId(int resourceId) {
            Log.i(TAG, "smallIcon " + resourceId);
        }

        public static void setNotificationsColor(int color) {
            Log.i(TAG, "notificationsColor #" + Integer.toHexString(color));
        }
    }

    public static final class User {

        static String identifier;

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        /**
         * Only logs in this stub, whereas the Batch SDK records the event and sends it to its
         * servers.
         */
        public static void trackEvent(String name, String label, BatchEventData data) {
            Log.i(TAG, "trackEvent " + name + " label=" + label + " data=" + data);
        }
    }
}
