/*
 * Thin static wrapper that passes tag and message to android.util.Log unchanged. KCBaseOperation
 * reports failed operations through w.
 */
package com.evdarix.lib.mlkc.utilities.logger;

/**
 * The kiosk core's logger, written to Android's log.
 */
public final class Log {

    /**
     * No instances: every method is static.
     */
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        android.util.Log.w(tag, message, throwable);
    }
}
