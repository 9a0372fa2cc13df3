/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
package com.batch.android.event.signal;

public class CampaignsLoadedSignal {

    @Override
    public String toString() {
        return "CampaignsLoadedSignal";
    }
}
