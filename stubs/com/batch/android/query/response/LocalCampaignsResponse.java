// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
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
