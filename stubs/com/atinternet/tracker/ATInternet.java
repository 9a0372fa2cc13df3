/*
 * Stand-in for the AT Internet tracker SDK, which Maven Central does not serve: it keeps the
 * configuration, the visitor and the privacy mode, and logs (tag "ATInternet") each hit in place
 * of sending it.
 */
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
