/*
 * Checks that the Batch callback handlers turn responses and failures into the expected scheduler
 * entries and log lines. Each test compares the Scheduler singleton's scheduled list, emptied
 * before every test, in order with the expected strings, so the order of handler calls decides the
 * result.
 */
package com.batch.android.p.callbacks.impl;

import static org.junit.Assert.assertEquals;

import com.batch.android.FailReason;
import com.batch.android.query.response.ActionResponse;
import com.batch.android.query.response.LocalCampaignsResponse;
import com.batch.android.query.response.SyncResponse;
import com.batch.android.query.response.SyncResponse.Status;
import com.batch.android.runtime.Scheduler;
import com.evdarix.TestLogs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatchCallbacksTest {

    private final List<String> scheduled = Scheduler.getInstance().scheduled;

    @Before
    public void clearScheduler() {
        // Emptied in place rather than replaced, because the field refers to the singleton's own
        // list.
        scheduled.clear();
    }

    @Test
    public void actionHandlerAppliesActionsAndResendsOnFailure() {
        ActionHandler handler = new ActionHandler();
        // An action response with delay 300 and one action gives "actions [refresh] in 300", and
        // the network failure then adds a resend in 5000.
        handler.onAction(new ActionResponse(300, Collections.singletonList("refresh")));
        handler.onFailure(FailReason.NETWORK_ERROR);
        assertEquals(Arrays.asList("actions [refresh] in 300", "resend in 5000"), scheduled);
    }

    @Test
    public void syncHandlerSchedulesByStatus() {
        SyncHandler handler = new SyncHandler();
        // Traced in call order: BUMP uses its 20, and with 0 falls back to a recheck in 15000;
        // RESEND takes the given 40, and 0 when none is given or it is negative; RECHECK takes 70,
        // 15000 when none, and 0 when negative; OK with 90 schedules nothing; the server failure
        // adds a recheck in 15000.
        handler.onSyncResponse(new SyncResponse(Status.BUMP, 20, null));
        handler.onSyncResponse(new SyncResponse(Status.BUMP, 0, null));
        handler.onSyncResponse(new SyncResponse(Status.RESEND, 0, 40L));
        handler.onSyncResponse(new SyncResponse(Status.RESEND, 0, null));
        handler.onSyncResponse(new SyncResponse(Status.RESEND, 0, -5L));
        handler.onSyncResponse(new SyncResponse(Status.RECHECK, 0, 70L));
        handler.onSyncResponse(new SyncResponse(Status.RECHECK, 0, null));
        handler.onSyncResponse(new SyncResponse(Status.RECHECK, 0, -5L));
        handler.onSyncResponse(new SyncResponse(Status.OK, 0, 90L));
        handler.onFailure(FailReason.SERVER_ERROR);
        assertEquals(Arrays.asList("bump in 20", "recheck in 15000", "resend in 40", "resend in 0", "resend in 0",
                "recheck in 70", "recheck in 15000", "recheck in 0", "recheck in 15000"), scheduled);
    }

    @Test
    public void localCampaignsAreStoredThenSignalled() {
        LocalCampaignsListener listener = new LocalCampaignsListener();
        // The list mixes an action response with a local campaigns response, and the expected logs
        // show only the campaign being stored and signalled.
        listener.onCampaigns(Arrays.asList(new ActionResponse(0, null), new LocalCampaignsResponse(Collections.singletonList("{\"id\":\"c1\"}"))));
        listener.onFailure(FailReason.NETWORK_ERROR);
        List<String> logs = TestLogs.logs("Batch");
        // Only the last four lines under the Batch tag are compared, so earlier lines under that
        // tag do not affect the check; the failure is logged but schedules nothing.
        assertEquals(Arrays.asList("campaigns [{\"id\":\"c1\"}]", "signal CampaignsLoadedSignal", "CampaignsLoadedSignal: 1 campaigns ready",
                "LocalCampaigns: Error while refreshing local campaigns: NETWORK_ERROR"), logs.subList(logs.size() - 4, logs.size()));
        assertEquals(Collections.emptyList(), scheduled);
    }
}
