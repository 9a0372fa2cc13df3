/*
 * Main activity that, on creation, queues the push-token registration job when notifications are
 * enabled in the app configuration. It shows a dialog for any message carried by its launch intent
 * or by intents delivered while it runs.
 */
package com.evdarix.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.evdarix.app.generated.BaseActivity;
import com.evdarix.mlks.xiti.R;

public final class AppActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getAppConfiguration().pushEnableNotifications()) {
            // Register the FCM token with the server
            Intent intentService = new Intent();
            // The intent is empty; the job reads nothing from it, so queuing it is all that is
            // needed.
            AppRegistrationIntentService.enqueueWork(this, intentService);
        }

        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Lets a message sent to an already running activity be shown as well.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    /// ***********************************************
    /// DISPLAY KIOSK MESSAGE PASSED IN THE INTENT
    /// ***********************************************

    public void handleIntent(Intent intent) {
        // Without this extra nothing is shown; the button listener is empty, so pressing it only
        // closes the dialog.
        if (intent.hasExtra("KIOSK_DISPLAY_MESSAGE")) {
            new AlertDialog.Builder(this)
                    .setTitle(getAppConfiguration().kioskTitle(this))
                    .setMessage(intent.getStringExtra("KIOSK_DISPLAY_MESSAGE"))
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(R.mipmap.ic_launcher)
                    .show();
        }
    }
}
