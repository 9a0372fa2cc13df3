// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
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
