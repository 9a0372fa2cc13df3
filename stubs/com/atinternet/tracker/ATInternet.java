// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

public final class ATInternet {

    private static final ATInternet INSTANCE = new ATInternet();

    private final Tracker defaultTracker = new Tracker();

    public static ATInternet getInstance() {
        return INSTANCE;
    }

    public Tracker getDefaultTracker() {
        return defaultTracker;
    }
}
