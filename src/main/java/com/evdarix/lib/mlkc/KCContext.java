package com.evdarix.lib.mlkc;

import android.content.Context;

import com.evdarix.lib.mlkc.operations.base.KCBaseOperation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the loaded configuration and runs the enqueued operations, one at a time, off the main
 * thread.
 */
public class KCContext {

    private final Context androidContext;
    /**
     * A single thread runs the operations one after another, in the order they were enqueued.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null until setConfig. API requests read it when they run, so set it before enqueueing them.
     */
    private KCConfig config;

    KCContext(Context androidContext) {
        this.androidContext = androidContext;
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public KCConfig getConfig() {
        return config;
    }

    public void setConfig(KCConfig config) {
        this.config = config;
    }

    public void enqueueOperation(KCBaseOperation<?, ?> operation) {
        executor.execute(operation);
    }
}
