package com.evdarix.lib.mlkc;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class KCSettings {

    private static final String DEVICE_ID = "device_id";

    /**
     * The device id is generated on first use and kept in the core's preferences.
     */
    public synchronized String getDeviceId(KCContext context) {
        // Synchronized so that two first calls cannot store different ids. apply() writes in the
        // background, but later reads see the new value at once.
        SharedPreferences preferences = context.getAndroidContext().getSharedPreferences("kc_settings", Context.MODE_PRIVATE);
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
