package com.batch.android.p.callbacks.impl;

import com.batch.android.FailReason;
import com.batch.android.query.response.ActionResponse;
import com.batch.android.runtime.Scheduler;
import com.batch.android.p.callbacks.ActionCallback;

/***
 *  Callback for the action webservice
 */

public class ActionHandler implements ActionCallback {

    /**
     * Pass the values given by the server to the scheduler
     * @param actionResponse
     */
    @Override
    public void onAction(ActionResponse actionResponse) {

        // Delay and actions are passed as received, with no validation here.
        Scheduler.getInstance().applyActions(actionResponse.delay, actionResponse.actions);

    }

    /**
     * Schedule a resend in 5 seconds
     */
    @Override
    public void onFailure(FailReason error) {

        // Failures are retried as a resend after 5000 ms, shorter than the 15 s used by
        // SyncHandler.
        Scheduler.getInstance().scheduleResend(5 * 1000);

    }
}
