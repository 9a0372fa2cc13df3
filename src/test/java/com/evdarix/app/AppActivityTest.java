/*
 * Runs AppActivity under Robolectric. It checks that a KIOSK_DISPLAY_MESSAGE extra is shown in an
 * alert dialog titled Kiosk, both at launch and on a new intent, and that a launch without the
 * extra shows no dialog but enqueues the registration job.
 */
package com.evdarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.evdarix.TestLogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private static Intent intent(String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
        // A null message leaves the extra off entirely, which the no-message test relies on.
        return message == null ? intent : intent.putExtra("KIOSK_DISPLAY_MESSAGE", message);
    }

    @Test
    public void messageIsShownOnLaunchAndOnNewIntent() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class, intent("Hello")).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Kiosk", shadowOf(dialog).getTitle().toString());
        assertEquals("Hello", shadowOf(dialog).getMessage().toString());

        controller.newIntent(intent("New issue out"));
        assertEquals("New issue out", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The newest line under the Batch tag must come from the activity's new-intent handling.
        assertTrue(TestLogs.logs("Batch").get(TestLogs.logs("Batch").size() - 1).startsWith("onNewIntent AppActivity"));
    }

    @Test
    public void launchWithoutMessageShowsNothingAndEnqueuesRegistration() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent(null)).setup().get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        JobScheduler scheduler = activity.getSystemService(JobScheduler.class);
        // Only the first pending job is checked, so its id must be the registration service's
        // JOB_ID.
        assertEquals(AppRegistrationIntentService.JOB_ID, scheduler.getAllPendingJobs().get(0).getId());
    }
}
