/*
 * Launches AppActivity under Robolectric and prints to standard output the log lines written under
 * the Batch, ATInternet and FirebaseMessaging tags, the activity title, and any dialog still
 * showing, with its title, message and positive button text. The kiosk.message system property,
 * when set, becomes the launch intent's KIOSK_DISPLAY_MESSAGE extra.
 */
package com.evdarix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a device would and prints its screen, and what the stand-ins logged:
 * mvn test -Dtest=AppLauncher [-Dkiosk.message="…"]. Not a test: the default run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
        if (System.getProperty("kiosk.message") != null) {
            intent.putExtra("KIOSK_DISPLAY_MESSAGE", System.getProperty("kiosk.message"));
        }
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Lines under any other tag are skipped, so the output holds only these three sources.
            if (Arrays.asList("Batch", "ATInternet", "FirebaseMessaging").contains(item.tag)) {
                System.out.println("[" + item.tag + "] " + item.msg);
            }
        }
        System.out.println("Activity: " + activity.getTitle());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog that was created but then dismissed is skipped by the isShowing check.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + "\n  " + shadowOf(dialog).getMessage() + "\n  [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
        }
    }
}
