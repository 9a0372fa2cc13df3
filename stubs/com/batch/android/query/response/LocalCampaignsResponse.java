/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
package com.batch.android.query.response;

import java.util.List;

public class LocalCampaignsResponse extends Response {

    private final List<String> campaigns;

    /** @param campaigns each campaign as the webservice gives it, in JSON */
    public LocalCampaignsResponse(List<String> campaigns) {
        this.campaigns = campaigns;
    }

    public List<String> getCampaigns() {
        return campaigns;
    }
}
