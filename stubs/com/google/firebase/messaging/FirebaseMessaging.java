/*
 * Stand-in for Firebase Cloud Messaging's client: the real one needs the device's Google Play
 * services and Google's push server, neither of which runs here. It issues a token once per
 * install, keeps the topics it is subscribed to, and answers with play-services-tasks' Task.
 */
package com.google.firebase.messaging;

import android.app.AppGlobals;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class FirebaseMessaging {

    private static final String TAG = "FirebaseMessaging";

    private final SharedPreferences preferences;

    private FirebaseMessaging(Context context) {
        preferences = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
    }

    public static FirebaseMessaging getInstance() {
        // Unlike Firebase, which returns one shared instance, this stub builds a new one on every
        // call.
        return new FirebaseMessaging(AppGlobals.getInitialApplication());
    }

    public synchronized Task<String> getToken() {
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
            Log.i(TAG, "new token " + token);
        }
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        Set<String> topics = new TreeSet<>(preferences.getStringSet("topics", Collections.emptySet()));
        topics.add(topic);
        preferences.edit().putStringSet("topics", topics).apply();
        Log.i(TAG, "topics " + topics);
        return Tasks.forResult(null);
    }
}
