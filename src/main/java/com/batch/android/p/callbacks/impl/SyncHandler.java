/*
 * Turns the server's sync reply into the next scheduler action: a bump, a resend or a recheck,
 * each with a delay in milliseconds. An unknown status, a non-positive bump or a failed request
 * falls back to a recheck after 15 seconds.
 */
package com.batch.android.p.callbacks.impl;

import com.batch.android.FailReason;
import com.batch.android.query.response.SyncResponse;
import com.batch.android.runtime.Scheduler;
import com.batch.android.p.callbacks.SyncCallback;

/**
 * Callback handling the server's sync response.
 */
public class SyncHandler implements SyncCallback
{
    /**
     * Default delay for RECHECK and for retries
     */
    private static final long DEFAULT_DELAY_MS = 1000 * 15; // 15 seconds

    /**
     * Configure the scheduler from the values given by the server.
     * @param syncResponse contain sync type and delay value
     */
    @Override
    public void onSyncResponse(SyncResponse syncResponse)
    {
        // Set for an unknown status or a bump of zero or less; the fallback recheck then runs once
        // after the switch.
        boolean resetDelay = false;

        switch (syncResponse.getStatus())
        {
            case BUMP:
                if (syncResponse.bump <= 0)
                {
                    resetDelay = true;
                    break;
                }

                Scheduler.getInstance().scheduleBump(syncResponse.bump);
                break;
            case RESEND:
                Long delay = syncResponse.delay;
                // A missing or negative delay means resend at once, e.g. a delay of -500 becomes
                // 0.
                if (delay == null || delay < 0)
                {
                    delay = Long.valueOf(0);
                }

                Scheduler.getInstance().scheduleResend(delay);
                break;
            case RECHECK:
                Long recheckDelay = syncResponse.delay;
                // Unlike RESEND, a missing delay here waits the default 15000 ms, while a negative
                // one still becomes 0.
                if (recheckDelay == null)
                {
                    recheckDelay = DEFAULT_DELAY_MS;
                }
                if (recheckDelay < 0)
                {
                    recheckDelay = Long.valueOf(0);
                }

                Scheduler.getInstance().scheduleRecheck(recheckDelay);
                break;
            // OK schedules nothing further.
            case OK:
                break;
            default:
                resetDelay = true;
                break;
        }

        if (resetDelay)
        {
            Scheduler.getInstance().scheduleRecheck(DEFAULT_DELAY_MS);
        }
    }

    /**
     * Schedule a recheck with the default delay.
     */
    @Override
    public void onFailure(FailReason error)
    {
        // Every failure, whatever its reason, is handled the same way: a recheck after the default
        // delay.
        Scheduler.getInstance().scheduleRecheck(DEFAULT_DELAY_MS);
    }
}
