/*
 * Stand-in for the AT Internet tracker SDK, which Maven Central does not serve: it keeps the
 * configuration, the visitor and the privacy mode, and logs (tag "ATInternet") each hit in place
 * of sending it.
 */
package com.atinternet.tracker;

public class CustomVar {

    public enum CustomVarType {
        App,
        Screen
    }

    private final String value;
    private final CustomVarType type;

    CustomVar(String value, CustomVarType type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public String toString() {
        return type + ":" + value;
    }
}
