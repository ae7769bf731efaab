/*
 * A CompletableFuture of Object that can follow another future or be failed through setException.
 * Its inherited blocking get satisfies FutureResult.
 */
package future;

import java.util.concurrent.CompletableFuture;

import handler.FutureResult;

public final class ResultFuture extends CompletableFuture<Object> implements FutureResult {

    // Completes as f does.
    public void setFuture(ResultFuture f) {
        f.whenComplete((value, error) -> {
            if (error != null) {
                completeExceptionally(error);
            } else {
                complete(value);
            }
        });
    }

    public void setException(Throwable t) {
        completeExceptionally(t);
    }
}
