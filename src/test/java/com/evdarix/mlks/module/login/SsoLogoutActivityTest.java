/*
 * Robolectric tests of the SSO logout activity. Launching it without data opens the logout page in
 * a browser. Returning with data, or starting with no session, signs out and finishes with
 * RESULT_SUCCEED. Returning without data and then pressing the fallback button finishes with
 * RESULT_FAILED. Each test signs in m1 and routes RxJava's io scheduler to the trampoline, so
 * background work runs on the calling thread; the handler is reset after each test so it does not
 * leak into the next one.
 */
package com.evdarix.mlks.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.evdarix.lib.mlkc.model.KCMember;
import com.evdarix.mlks.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SsoLogoutActivityTest {

    @Before
    public void signIn() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        KCMember.setMainAuthenticatedMember(new KCMember("m1", "{}"));
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds the intent with the activity's own factory and sets the data URI. It then runs the
     * activity through setup and idles the main looper, so queued work has finished when the test
     * checks.
     */
    private static ActivityController<SsoLogoutActivity> launch(Uri data) {
        Intent intent = SsoLogoutActivity.Companion.newIntent(RuntimeEnvironment.getApplication()).setData(data);
        ActivityController<SsoLogoutActivity> controller = Robolectric.buildActivity(SsoLogoutActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void assertFinishedWith(int resultCode, SsoLogoutActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
    }

    @Test
    public void startOpensTheLogoutPage() {
        Intent browser = shadowOf(launch(null).get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The redirect_uri matches the data used in returnWithDataSignsOut, and mid carries the id
        // of the member that signIn set.
        assertEquals("https://sso.evdarix.com/logout?redirect_uri=evdarix-sso://logout&mid=m1", browser.getData().toString());
    }

    @Test
    public void returnWithDataSignsOut() {
        assertFinishedWith(SsoLogoutActivity.RESULT_SUCCEED, launch(Uri.parse("evdarix-sso://logout")).get());
        assertNull(KCMember.getMainAuthenticatedMember());
    }

    @Test
    public void startWithoutSessionSignsOut() {
        // With no member, the activity is expected to finish at once and start no browser.
        KCMember.setMainAuthenticatedMember(null);
        SsoLogoutActivity activity = launch(null).get();
        assertFinishedWith(SsoLogoutActivity.RESULT_SUCCEED, activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void returnWithoutDataThenCancelFails() {
        ActivityController<SsoLogoutActivity> controller = launch(null);
        // An intent without data stands for the browser returning without the redirect, and the
        // activity is expected to show its fallback view.
        controller.newIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup fallback = controller.get().findViewById(R.id.sso_login_fallback_view);
        // Clicks every Button child of the fallback view instead of looking one up by id. The test
        // expects the clicks to end in RESULT_FAILED.
        for (int i = 0; i < fallback.getChildCount(); i++) {
            if (fallback.getChildAt(i) instanceof Button) {
                fallback.getChildAt(i).performClick();
            }
        }
        assertFinishedWith(SsoLogoutActivity.RESULT_FAILED, controller.get());
    }
}
