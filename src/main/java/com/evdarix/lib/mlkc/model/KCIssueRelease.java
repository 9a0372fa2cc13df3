/*
 * Ties a release's id and title to its parent issue. KCAttributes reads all three to build
 * tracking attributes.
 */
package com.evdarix.lib.mlkc.model;

/** A downloadable release (file) of an issue. */
public class KCIssueRelease {

    private final String id;
    private final String title;
    /**
     * May be null. KCAttributes then sets every issue-based attribute to null.
     */
    private final KCIssue parentIssue;

    public KCIssueRelease(String id, String title, KCIssue parentIssue) {
        this.id = id;
        this.title = title;
        this.parentIssue = parentIssue;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public KCIssue getParentIssue() {
        return parentIssue;
    }
}
