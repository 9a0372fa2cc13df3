package com.batch.android.p.callbacks;

import com.batch.android.FailReason;
import com.batch.android.query.response.ActionResponse;

/**
 * Receives the answer of the action webservice, or the reason it failed.
 */
public interface ActionCallback {

    /**
     * Receives the webservice's answer; a failure goes to onFailure instead.
     */
    public void onAction(ActionResponse actionResponse);

    public void onFailure(FailReason error);
}
