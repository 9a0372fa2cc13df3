/*
 * Wraps a menu entry's type. KSMenuConfiguration.getDefaultTitle reads it to choose the title.
 */
package com.evdarix.mlks.config.menu;

public class KSMenuItem {

    private final KSMenuTypeItem type;

    public KSMenuItem(KSMenuTypeItem type) {
        this.type = type;
    }

    public KSMenuTypeItem getType() {
        return type;
    }
}
