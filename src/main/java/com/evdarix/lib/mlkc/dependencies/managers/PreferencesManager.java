package com.evdarix.lib.mlkc.dependencies.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;

/**
 * The user's choices, kept in the app's default SharedPreferences under the key's name.
 */
public class PreferencesManager {

    public enum KEY {
        ANALYTICS_ENABLED,
        EXEMPTED_COOKIES_ENABLED
    }

    private final SharedPreferences preferences;
    // SharedPreferences holds its listeners weakly: keep them while they are subscribed.
    private final Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners = new HashSet<>();

    public PreferencesManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Emits the stored value, or the default when there is none, then the value after each change.
     */
    public Observable<Boolean> observe(KEY key, boolean defaultValue) {
        return Observable.create(emitter -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, changed) -> {
                // Values are stored under KEY.name(), such as "ANALYTICS_ENABLED". Changes to
                // other keys are ignored.
                if (key.name().equals(changed)) {
                    emitter.onNext(preferences.getBoolean(changed, defaultValue));
                }
            };
            // Keeps a strong reference until the subscription is disposed.
            synchronized (listeners) {
                listeners.add(listener);
            }
            // The listener is registered before the first read, so a change that comes right after
            // that read still gets through.
            preferences.registerOnSharedPreferenceChangeListener(listener);
            // Disposing the subscription unregisters the listener and releases it.
            emitter.setCancellable(() -> {
                preferences.unregisterOnSharedPreferenceChangeListener(listener);
                synchronized (listeners) {
                    listeners.remove(listener);
                }
            });
            // The first value is the stored one, or defaultValue when the key is absent.
            emitter.onNext(preferences.getBoolean(key.name(), defaultValue));
        });
    }
}
