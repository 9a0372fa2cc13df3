/*
 * Turns a release and its parent issue and version into named tracking attributes. value keeps
 * every key, including null ones, while toMap keeps only the set ones.
 */
package com.evdarix.lib.mlkc.utilities.model;

import com.evdarix.lib.mlkc.model.KCIssue;
import com.evdarix.lib.mlkc.model.KCIssueRelease;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes of a release, for tracking. A missing attribute is kept as null in value.
 */
public class KCAttributes {

    /**
     * Entries are inserted in this order: title, release_id, issue_number, issue_date, version.
     */
    public final Map<String, Object> value = new LinkedHashMap<>();

    public KCAttributes(KCIssueRelease release) {
        KCIssue issue = release.getParentIssue();
        value.put("title", release.getTitle());
        value.put("release_id", release.getId());
        // Without a parent issue, the number and date are null.
        value.put("issue_number", issue != null ? issue.getNumber() : null);
        value.put("issue_date", issue != null ? issue.getDate() : null);
        // The version name needs both an issue and its parent version; otherwise it is null.
        value.put("version", issue != null && issue.getParentVersion() != null ? issue.getParentVersion().getName() : null);
    }

    /** The attributes that are set. */
    public Map<String, Object> toMap() {
        // A HashMap, so insertion order is lost. For example, a release with no issue yields only
        // title and release_id, if they are set.
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : value.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), entry.getValue());
            }
        }
        return map;
    }
}
