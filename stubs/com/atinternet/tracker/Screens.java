// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

public class Screens {

    private final Tracker tracker;

    Screens(Tracker tracker) {
        this.tracker = tracker;
    }

    public Screen add(String name) {
        return new Screen(tracker, name);
    }
}
