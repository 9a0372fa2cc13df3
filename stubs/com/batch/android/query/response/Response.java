// Stand-in for the Batch SDK (not served): keeps what it is given, logs (tag "Batch") what it would do.
package com.batch.android.query.response;

/** An answer of one of the SDK's webservices. */
public abstract class Response {
}
