package com.evdarix.mlks.module.tutorial.base.elements;

/** A numbered line of a tutorial page; its badge on the picture carries the same id. */
public class KSTutorialItem {

    /**
     * Shown before the text and on the picture's badge; nothing here checks that it is unique.
     */
    public final int id;
    public final String text;
    public final boolean highlighted;

    public KSTutorialItem(int id, String text, boolean highlighted) {
        this.id = id;
        this.text = text;
        this.highlighted = highlighted;
    }
}
