/*
 * Background job that fetches the device's push token, stores it, registers it with the backend
 * through a queued API request and subscribes the device to fixed topics. The token arrives in an
 * asynchronous callback, so registration, topic subscription and the local completion broadcast
 * all run after the job's work method has returned. A shared preference flag records whether the
 * backend accepted the token.
 */
package com.evdarix.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evdarix.lib.mlkc.KC;
import com.evdarix.lib.mlkc.KCConfig;
import com.evdarix.lib.mlkc.operations.apirequest.KCAPIRequestOperation;
import com.evdarix.lib.mlkc.operations.base.KCBaseOperation;
import com.evdarix.lib.mlkc.utilities.logger.Log;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.core.KSApplication;
import com.evdarix.mlks.utils.KCUtils;
import com.evdarix.mlks.utils.KSActionsUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppRegistrationIntentService extends JobIntentService {

    public static final String TAG = AppRegistrationIntentService.class.getName();
    /**
     * Each of these topics is subscribed after every successful token fetch.
     */
    public static final String[] TOPICS = {"global", "mlkc"};
    /**
     * Every enqueue uses this single id, as JobIntentService expects one job id per service class.
     */
    public static final int JOB_ID = 1;

    /**
     * Preference key set true when the backend accepts the token and false when fetching the token
     * fails; a backend failure leaves it unchanged.
     */
    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    @Nullable
    public KC kc;

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        // Kept in a field so the later token callback can use it; the application must be a
        // KSApplication or this cast throws.
        kc = ((KSApplication) getApplication()).getKC();

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The listener runs later on the main thread, after this method has returned.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    onTokenResult(sharedPreferences,task);

                });

    }

    private void onTokenResult(@NonNull SharedPreferences sharedPreferences, @NonNull Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
            // Marks the token as not sent and skips registration, topics and the broadcast.
            sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, false).apply();
            return;
        }

        String token = task.getResult();


        Log.e("sendRegistrationToServer", "FCM token received");
        // Stored in a static field before registration, so it is kept even when the backend
        // request below cannot run.
        KSActionsUtils.FIREBASE_TOKEN = token;

        sendRegistrationToServer(token);

        subscribeTopics();

        // Sent once the registration request has been queued, not when it has finished, so
        // receivers cannot assume the backend already has the token.
        Intent registrationComplete = new Intent(REGISTRATION_COMPLETE);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);

    }

    public final void subscribeTopics() {
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
        for (String topic : TOPICS) {
            Log.e("subscribeTopics",topic);
            // Subscription runs asynchronously and its result is not checked.
            pubSub.subscribeToTopic(topic);
        }
    }


    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, AppRegistrationIntentService.class, JOB_ID, work);
    }

    /**
     * Persist the given token to backend (KC)
     * @param token token
     */
    public void sendRegistrationToServer(String token) {
        // Without a client the token is not sent, and the flag keeps its previous value.
        if (kc == null) {
            Log.e("sendRegistrationToServer", "MLKC null null");
            return;
        }
        // The values used below come from a new configuration instance.
        KSConfiguration configuration = new AppConfiguration();

        Set<String> carouselUrls = new HashSet<>();
        // The catalog carousel URL is added only when present, so the set may be empty.
        if (configuration.marketingCarouselViewSourceUrlForCatalog() != null) {
            carouselUrls.add(configuration.marketingCarouselViewSourceUrlForCatalog());
        }

        KCConfig kcConfig = KCUtils.fromKSConfigAndSp(kc.context(), getApplicationContext(), configuration).withCarouselSourceUrls(carouselUrls);
        // The config is loaded before the request is built and queued.
        KCUtils.loadConfig(kc.context(), kcConfig);

        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        KCAPIRequestOperation requestOperation = new KCAPIRequestOperation(kc.context(), "push", "register");
        requestOperation.addParam("push_provider", "google_play");
        requestOperation.addParam("device_id", kc.settings().getDeviceId(kc.context()));

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("app_id", getApplicationContext().getPackageName());

        // Registration always uses the production setting, never sandbox.
        params.put("sandbox", false);

        requestOperation.addParam("params", params);

        requestOperation.setListener(new KCBaseOperation.Listener<KCAPIRequestOperation, KCAPIRequestOperation.Response>() {
            @Override
            public void onSuccess(KCAPIRequestOperation operation, KCAPIRequestOperation.Response result) {
                // Only success sets the flag; the failure callback does nothing.
                sharedPreferences.edit().putBoolean(SENT_TOKEN_TO_SERVER, true).apply();
            }

            @Override
            public void onFailure(KCAPIRequestOperation operation, KCBaseOperation.Error error) {
            }
        });
        kc.context().enqueueOperation(requestOperation);
    }
}
