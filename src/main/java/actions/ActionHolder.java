/*
 * A CallbackHolder that adds execute, which passes an action straight to the executor given at
 * construction. The inherited submit still posts to the main thread.
 */
package actions;

import callbacks.CallbackHolder;

import deferred.ResultConsumer;

import java.util.concurrent.Executor;

/**
 * A callback whose follow-up runs on the given executor.
 */
public final class ActionHolder extends CallbackHolder {
    /**
     * Supplied by the caller; a test can pass one that only queues the actions.
     */
    public final Executor executor;

    public ActionHolder(ResultConsumer callback, Executor executor) {
        super(callback);
        this.executor = executor;
    }

    public void execute(Runnable action) {
        executor.execute(action);
    }
}
