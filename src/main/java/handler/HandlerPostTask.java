package handler;

import deferred.ResultConsumer;

/**
 * Posted to a handler; type 13 gives the value to the consumer.
 */
public final class HandlerPostTask implements Runnable {
    public final int type;
    public final ResultConsumer consumer;
    public final Object value;

    public HandlerPostTask(int type, ResultConsumer consumer, Object value) {
        this.type = type;
        this.consumer = consumer;
        this.value = value;
    }

    @Override
    public final void run() {
        if (this.type == 13) {
            consumer.accept(value);
        }
    }
}
