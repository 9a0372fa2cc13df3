// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    static final String TAG = "ATInternet";

    private final Map<String, Object> config = new TreeMap<>();
    private final IdentifiedVisitor identifiedVisitor = new IdentifiedVisitor();
    private final Screens screens = new Screens(this);

    Tracker() {
    }

    /** Merges the given values into the configuration, then calls back. */
    public void setConfig(Map<String, Object> values, SetConfigCallback callback) {
        synchronized (config) {
            config.putAll(values);
            Log.i(TAG, "setConfig " + new TreeMap<>(values));
        }
        callback.setConfigEnd();
    }

    public Screens Screens() {
        return screens;
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return identifiedVisitor;
    }

    void send(String hit) {
        synchronized (config) {
            Log.i(TAG, "hit site=" + config.get("site") + " " + hit + identifiedVisitor + " mode=" + Privacy.getVisitorMode());
        }
    }
}
