/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
package com.batch.android.query.response;

import java.util.List;

public class ActionResponse extends Response {

    public final long delay;
    public final List<String> actions;

    public ActionResponse(long delay, List<String> actions) {
        this.delay = delay;
        this.actions = actions;
    }
}
