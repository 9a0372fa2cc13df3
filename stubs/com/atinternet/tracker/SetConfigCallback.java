// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

public interface SetConfigCallback {
    void setConfigEnd();
}
