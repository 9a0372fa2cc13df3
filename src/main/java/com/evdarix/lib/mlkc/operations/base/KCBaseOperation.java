package com.evdarix.lib.mlkc.operations.base;

import com.evdarix.lib.mlkc.utilities.logger.Log;

/**
 * An operation that the KC context runs; the listener hears of its result or of its error.
 *
 * @param <O> the operation's own type
 * @param <R> the type of its result
 */
public abstract class KCBaseOperation<O extends KCBaseOperation<O, R>, R> implements Runnable {

    public interface Listener<O, R> {
        void onSuccess(O operation, R result);

        void onFailure(O operation, Error error);
    }

    public static class Error extends Exception {
        public Error(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Set this before enqueueing; the hand-off to the executor makes it visible to the worker
     * thread.
     */
    private Listener<O, R> listener;

    public void setListener(Listener<O, R> listener) {
        this.listener = listener;
    }

    protected abstract R execute() throws Error;

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        try {
            R result = execute();
            // The listener is optional. Without one, the result is dropped and a failure is only
            // logged.
            if (listener != null) {
                // The cast holds when O is the subclass itself, as with KCAPIRequestOperation.
                listener.onSuccess((O) this, result);
            }
        } catch (Error error) {
            Log.w(getClass().getSimpleName(), "Operation failed: " + error.getMessage(), error);
            if (listener != null) {
                listener.onFailure((O) this, error);
            }
        }
    }
}
