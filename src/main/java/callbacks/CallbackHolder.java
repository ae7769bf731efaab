package callbacks;

import android.os.Handler;
import android.os.Looper;

import deferred.ResultConsumer;

/**
 * A callback, and the main thread that its follow-up runs on.
 */
public class CallbackHolder {
    public final ResultConsumer callback;

    public CallbackHolder(ResultConsumer callback) {
        this.callback = callback;
    }

    public void submit(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
