package com.batch.android.p.callbacks;

import com.batch.android.FailReason;
import com.batch.android.query.response.Response;

import java.util.List;

/**
 * Receives the result of a campaigns load: either the list of responses or the reason it failed.
 */
public interface CampaignsListener {

    /**
     * Callback call when we finish to load campaigns
     * @param campaigns received responses
     */
    public void onCampaigns(List<Response> campaigns);

    /**
     * Callback call when we fail to load campaigns
     * @param fail contains the reason
     */
    public void onFailure(FailReason fail);
}
