// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android.event.signal;

public class CampaignsLoadedSignal {

    @Override
    public String toString() {
        return "CampaignsLoadedSignal";
    }
}
