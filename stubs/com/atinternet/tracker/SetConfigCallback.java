/*
 * Stand-in for the AT Internet tracker SDK, which Maven Central does not serve: it keeps the
 * configuration, the visitor and the privacy mode, and logs (tag "ATInternet") each hit in place
 * of sending it.
 */
package com.atinternet.tracker;

public interface SetConfigCallback {
    void setConfigEnd();
}
