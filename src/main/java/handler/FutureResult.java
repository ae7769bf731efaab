/*
 * The blocking get that ResultFuture inherits from CompletableFuture fulfils this.
 */
package handler;

import java.util.concurrent.ExecutionException;

public interface FutureResult {
    Object get() throws InterruptedException, ExecutionException;
}
