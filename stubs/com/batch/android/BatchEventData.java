// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android;

import java.util.Map;
import java.util.TreeMap;

public class BatchEventData {

    private final Map<String, Object> data = new TreeMap<>();

    public BatchEventData put(String key, Object value) {
        data.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
