package com.batch.android.p.callbacks;

import com.batch.android.FailReason;
import com.batch.android.query.response.SyncResponse;

/**
 * Receives the answer of the sync webservice, or the reason it failed.
 */
public interface SyncCallback {

    /**
     * Receives the webservice's answer; a failure goes to onFailure instead.
     */
    public void onSyncResponse(SyncResponse syncResponse);

    public void onFailure(FailReason error);
}
