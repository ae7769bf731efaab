/*
 * Takes one result value; CallbackHolder and ActionHolder hold one.
 */
package deferred;

public interface ResultConsumer {
    void accept(Object value);
}
