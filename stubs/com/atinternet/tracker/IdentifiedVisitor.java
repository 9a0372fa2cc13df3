// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

public class IdentifiedVisitor {

    private String visitor;

    IdentifiedVisitor() {
    }

    public synchronized IdentifiedVisitor set(long id, int category) {
        visitor = id + "/" + category;
        return this;
    }

    public synchronized IdentifiedVisitor unset() {
        visitor = null;
        return this;
    }

    @Override
    public synchronized String toString() {
        return visitor != null ? " visitor=" + visitor : "";
    }
}
