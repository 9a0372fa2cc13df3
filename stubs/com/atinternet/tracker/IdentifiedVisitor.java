/*
 * Stand-in for the AT Internet tracker SDK, which Maven Central does not serve: it keeps the
 * configuration, the visitor and the privacy mode, and logs (tag "ATInternet") each hit in place
 * of sending it.
 */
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
