/*
 * Runs AppRegistrationIntentService against a MockWebServer. It checks the push registration
 * request, the stored sent flag, the topic log and the completion broadcast, and also that a 500
 * answer leaves the flag unset. The server address goes into the KCConfig.API_URL preference,
 * which KCUtils.fromKSConfigAndSp prefers over the configured URL.
 */
package com.evdarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdarix.TestLogs;
import com.evdarix.lib.mlkc.KC;
import com.evdarix.lib.mlkc.KCConfig;
import com.evdarix.mlks.core.KSApplication;
import com.evdarix.mlks.utils.KSActionsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegistrationIntentServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final KSApplication app = (KSApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void stopServer() throws Exception {
        // Releases the mock server's port after each test.
        server.shutdown();
    }

    private RecordedRequest register(MockResponse response) throws Exception {
        server.enqueue(response);
        // commit writes synchronously, so the preference is stored before the service starts.
        preferences.edit().putString(KCConfig.API_URL, server.url("/api/").toString()).commit();
        Robolectric.buildService(AppRegistrationIntentService.class).create().get().onHandleWork(new Intent());
        // Idling the main looper runs any work posted to the main thread before the request is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 10 seconds, and returns null if no request arrives in that time.
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for at most 500 rounds, about 5 seconds, and returns quietly on
        // timeout so the assertion that follows reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void tokenIsRegisteredPublishedAndSubscribed() throws Exception {
        List<Intent> broadcasts = new ArrayList<>();
        // Registered before the service runs so the REGISTRATION_COMPLETE broadcast is caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter(AppRegistrationIntentService.REGISTRATION_COMPLETE));

        // An empty JSON body with MockResponse's default 200 code is the success case.
        RecordedRequest request = register(new MockResponse().setBody("{}"));

        assertEquals("/api/push/register", request.getPath());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        KC kc = app.getKC();
        // The device id sits at the top level, while the token, the package name as app_id and a
        // false sandbox flag sit under params.
        assertEquals(kc.settings().getDeviceId(kc.context()), body.getString("device_id"));
        JSONObject params = body.getJSONObject("params");
        assertEquals(KSActionsUtils.FIREBASE_TOKEN, params.getString("token"));
        assertEquals(app.getPackageName(), params.getString("app_id"));
        assertFalse(params.getBoolean("sandbox"));
        // Waited for, since the flag may be written after the request has been served.
        await(() -> preferences.getBoolean(AppRegistrationIntentService.SENT_TOKEN_TO_SERVER, false));
        assertTrue(preferences.getBoolean(AppRegistrationIntentService.SENT_TOKEN_TO_SERVER, false));
        assertTrue(TestLogs.logs("FirebaseMessaging").contains("topics [global, mlkc]"));
        assertEquals(1, broadcasts.size());
    }

    @Test
    public void serverErrorLeavesTheFlagUnset() throws Exception {
        register(new MockResponse().setResponseCode(500));
        await(() -> !TestLogs.logs("KCAPIRequestOperation").isEmpty());
        // The first line under that tag must report the failed push/register operation with its
        // 500 status.
        assertEquals("Operation failed: push/register answered 500: ", TestLogs.logs("KCAPIRequestOperation").get(0));
        assertFalse(preferences.getBoolean(AppRegistrationIntentService.SENT_TOKEN_TO_SERVER, false));
    }
}
