// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android;

public enum FailReason {
    NETWORK_ERROR,
    SERVER_ERROR,
    UNEXPECTED_ERROR
}
