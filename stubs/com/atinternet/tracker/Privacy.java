// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

import android.util.Log;

import java.util.Arrays;

public final class Privacy {

    public enum VisitorMode {
        OptIn,
        OptOut,
        Exempt
    }

    /** What the tracker may keep on the device. */
    public enum StorageFeature {
        VISITOR,
        CAMPAIGN,
        LIFECYCLE
    }

    private static VisitorMode visitorMode = VisitorMode.OptIn;

    private Privacy() {
    }

    public static void setVisitorOptIn() {
        setVisitorMode(VisitorMode.OptIn);
    }

    public static void setVisitorOptOut() {
        setVisitorMode(VisitorMode.OptOut);
    }

    public static synchronized void setVisitorMode(VisitorMode mode) {
        visitorMode = mode;
        Log.i(Tracker.TAG, "visitorMode " + mode);
    }

    static synchronized VisitorMode getVisitorMode() {
        return visitorMode;
    }

    public static void extendIncludeBufferForVisitorMode(String mode, String... keys) {
        Log.i(Tracker.TAG, "includeBuffer " + mode + " " + Arrays.toString(keys));
    }

    /**
     * Only logs in this stub. The AT Internet SDK adds these features to what the tracker may
     * store in that visitor mode.
     */
    public static void extendIncludeStorageForVisitorMode(String mode, StorageFeature... features) {
        Log.i(Tracker.TAG, "includeStorage " + mode + " " + Arrays.toString(features));
    }
}
