/*
 * Only holds the processor it was given; it adds no behaviour.
 */
package work;

public final class WorkTaskHolder {
    public final WorkCallbackHolder processor;

    public WorkTaskHolder(WorkCallbackHolder processor) {
        this.processor = processor;
    }
}
