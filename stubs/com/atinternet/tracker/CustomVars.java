// Stand-in for AT Internet's tracker (not served): keeps its state, logs (tag "ATInternet") each hit.
package com.atinternet.tracker;

import java.util.Map;
import java.util.TreeMap;

public class CustomVars {

    private final Map<Integer, CustomVar> vars = new TreeMap<>();

    CustomVars() {
    }

    public CustomVar add(int index, String value, CustomVar.CustomVarType type) {
        CustomVar var = new CustomVar(value, type);
        vars.put(index, var);
        return var;
    }

    @Override
    public String toString() {
        return vars.toString();
    }
}
