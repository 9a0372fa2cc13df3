// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android.runtime;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class RuntimeManager {

    private static final RuntimeManager INSTANCE = new RuntimeManager();

    private final CampaignManager campaignManager = new CampaignManager();

    public static RuntimeManager getInstance() {
        return INSTANCE;
    }

    public CampaignManager getCampaignManager() {
        return campaignManager;
    }

    /** Hands the signal on to the SDK's modules: here, the campaign manager. */
    public void sendSignal(Object signal) {
        Log.i("Batch", "signal " + signal);
        campaignManager.onSignal(signal);
    }

    public static final class CampaignManager {

        private final List<String> campaigns = new ArrayList<>();

        public synchronized void updateCampaigns(List<String> newCampaigns) {
            campaigns.clear();
            campaigns.addAll(newCampaigns);
            Log.i("Batch", "campaigns " + campaigns);
        }

        synchronized void onSignal(Object signal) {
            Log.i("Batch", signal + ": " + campaigns.size() + " campaigns ready");
        }
    }
}
