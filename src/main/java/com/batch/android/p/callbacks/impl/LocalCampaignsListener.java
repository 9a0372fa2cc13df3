/*
 * Receives the result of a campaigns load and passes the local campaigns it finds to the runtime
 * campaign manager, sending a loaded signal after each update; a failure is only logged.
 */
package com.batch.android.p.callbacks.impl;

import com.batch.android.FailReason;
import com.batch.android.event.signal.CampaignsLoadedSignal;
import com.batch.android.logging.Logger;
import com.batch.android.query.response.LocalCampaignsResponse;
import com.batch.android.query.response.Response;
import com.batch.android.runtime.RuntimeManager;
import com.batch.android.p.callbacks.CampaignsListener;

import java.util.List;

public class LocalCampaignsListener implements CampaignsListener
{
    @Override
    public void onCampaigns(List<Response> campaigns)
    {
        // Responses of any other type are skipped, so an empty list, or one with no local
        // campaigns, changes nothing.
        for(Response campaign : campaigns)
        {
            if(campaign instanceof LocalCampaignsResponse)
            {
                storeCampaign((LocalCampaignsResponse)campaign);
            }
        }
    }

    @Override
    public void onFailure(FailReason error)
    {
        Logger.error("LocalCampaigns", "Error while refreshing local campaigns: " + error.toString());
    }

    private void storeCampaign(LocalCampaignsResponse campaign)
    {
        RuntimeManager registry = RuntimeManager.getInstance();
        // The manager is updated before the signal is sent, so code reacting to the signal already
        // sees the new campaigns.
        registry.getCampaignManager().updateCampaigns(campaign.getCampaigns());
        registry.sendSignal(new CampaignsLoadedSignal());
    }
}
