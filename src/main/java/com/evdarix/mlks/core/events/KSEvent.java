/*
 * An immutable kiosk event: its kind and a map of details. KSApplication.postEvent sends it to the
 * subscribed screens and tracking services.
 */
package com.evdarix.mlks.core.events;

import java.util.Collections;
import java.util.Map;

/**
 * Something that happened in the kiosk, with its details (such as "release", "issue", "article").
 */
public class KSEvent {

    public enum Event {
        KIOSK_PRESENT_CATEGORY,
        KIOSK_PRESENT_TITLE,
        KIOSK_PRESENT_ISSUE,
        LIBRARY_PRESENT_LOCAL,
        LIBRARY_PRESENT_REMOTE,
        CORE_PRESENT_READER,
        READER_OPEN_ARTICLE,
        READER_SWIPE_ARTICLE,
        CORE_FINISH_LOGIN,
        CORE_FINISH_LOGOUT,
        CORE_FINISH_DOWNLOAD
    }

    private final Event event;
    private final Map<String, Object> infos;

    public KSEvent(Event event, Map<String, Object> infos) {
        this.event = event;
        // A null map becomes an empty immutable map, so getInfos never returns null. A given map
        // is stored as is, not copied.
        this.infos = infos != null ? infos : Collections.emptyMap();
    }

    public Event getEvent() {
        return event;
    }

    public Map<String, Object> getInfos() {
        return infos;
    }
}
