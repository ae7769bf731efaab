/*
 * A task that yields one value and may throw any exception.
 */
package deferred;

public interface ResultCallable {
    Object call() throws Exception;
}
