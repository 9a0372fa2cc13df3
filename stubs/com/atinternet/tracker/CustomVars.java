/*
 * Stand-in for the AT Internet tracker SDK, which Maven Central does not serve: it keeps the
 * configuration, the visitor and the privacy mode, and logs (tag "ATInternet") each hit in place
 * of sending it.
 */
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
