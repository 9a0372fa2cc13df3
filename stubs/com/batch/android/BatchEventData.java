/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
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
