package com.evdarix.lib.mlkc.model;

/** A title of the kiosk, such as a newspaper's edition. */
public class KCVersion {

    /**
     * KCAttributes records it as "version".
     */
    private final String name;

    public KCVersion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
