// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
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
