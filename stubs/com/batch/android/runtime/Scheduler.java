// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android.runtime;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Keeps each piece of work that the SDK schedules, with its delay, in place of running it. */
public final class Scheduler {

    private static final Scheduler INSTANCE = new Scheduler();

    public final List<String> scheduled = new ArrayList<>();

    public static Scheduler getInstance() {
        return INSTANCE;
    }

    public void applyActions(long delay, List<String> actions) {
        schedule("actions " + actions, delay);
    }

    public void scheduleResend(long delay) {
        schedule("resend", delay);
    }

    public void scheduleBump(long delay) {
        schedule("bump", delay);
    }

    public void scheduleRecheck(long delay) {
        schedule("recheck", delay);
    }

    private synchronized void schedule(String work, long delay) {
        scheduled.add(work + " in " + delay);
        Log.i("Batch", "schedule " + work + " in " + delay + " ms");
    }
}
