// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android.query.response;

public class SyncResponse extends Response {

    public enum Status {
        OK,
        BUMP,
        RESEND,
        RECHECK
    }

    private final Status status;
    public final long bump;
    /** Null when the server gave none. */
    public final Long delay;

    public SyncResponse(Status status, long bump, Long delay) {
        this.status = status;
        this.bump = bump;
        this.delay = delay;
    }

    public Status getStatus() {
        return status;
    }
}
