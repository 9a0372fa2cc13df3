/*
 * Stand-in for the Batch SDK, which Maven Central does not serve: it keeps what it is given and
 * logs (tag "Batch") what the SDK would send or schedule.
 */
package com.batch.android.query.response;

/** An answer of one of the SDK's webservices. */
public abstract class Response {
}
