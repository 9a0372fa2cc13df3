// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android.logging;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void error(String module, String message) {
        Log.e("Batch", module + ": " + message);
    }
}
