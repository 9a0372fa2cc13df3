package com.evdarix.mlks.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evdarix.lib.mlkc.KCConfig;
import com.evdarix.lib.mlkc.KCContext;
import com.evdarix.mlks.config.KSConfiguration;

/** Bridges the app's configuration to the kiosk core. */
public final class KCUtils {

    private KCUtils() {
    }

    /**
     * The core's configuration from the app's one; a stored KCConfig.API_URL preference takes the
     * place of the configured API URL.
     */
    public static KCConfig fromKSConfigAndSp(KCContext kcContext, Context context, KSConfiguration configuration) {
        // A stored URL wins. The configured URL is used only when no preference is stored under
        // KCConfig.API_URL.
        String apiUrl = PreferenceManager.getDefaultSharedPreferences(context).getString(KCConfig.API_URL, configuration.kcApiUrl());
        return new KCConfig(apiUrl);
    }

    public static void loadConfig(KCContext kcContext, KCConfig kcConfig) {
        // Whatever configuration the context held before is replaced by this one.
        kcContext.setConfig(kcConfig);
    }
}
