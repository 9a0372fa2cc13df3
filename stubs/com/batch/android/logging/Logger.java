/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
package com.batch.android.logging;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String module, String message) {
        Log.e("Batch", module + ": " + message);
    }
}
