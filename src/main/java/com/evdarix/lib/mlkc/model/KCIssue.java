/*
 * An issue of a title: its number, date, preview flag and the KCVersion it belongs to. None of
 * these can change after construction.
 */
package com.evdarix.lib.mlkc.model;

import java.util.Date;

public class KCIssue {

    /**
     * A boxed Integer, so it may be null. KCAttributes copies it as issue_number and toMap then
     * drops it.
     */
    private final Integer number;
    private final Date date;
    private final boolean isPreview;
    /**
     * May be null. KCAttributes then leaves the version attribute null.
     */
    private final KCVersion parentVersion;

    public KCIssue(Integer number, Date date, boolean isPreview, KCVersion parentVersion) {
        this.number = number;
        this.date = date;
        this.isPreview = isPreview;
        this.parentVersion = parentVersion;
    }

    public Integer getNumber() {
        return number;
    }

    public Date getDate() {
        return date;
    }

    public boolean getIsPreview() {
        return isPreview;
    }

    public KCVersion getParentVersion() {
        return parentVersion;
    }
}
