package com.evdarix;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the code under test wrote to Android's log under one tag. */
public final class TestLogs {

    private TestLogs() {
    }

    /**
     * Returns only the messages, in logging order; the level and other tags are dropped.
     */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
