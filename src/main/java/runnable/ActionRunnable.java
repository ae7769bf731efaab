package runnable;

import app.task.TaskRunner;

import callbacks.CallbackHolder;

/**
 * Hands the runner's firstArg to the callback held by its secondArg.
 */
public final class ActionRunnable implements Runnable {
    public final TaskRunner runner;
    public final int type;

    public ActionRunnable(TaskRunner runner, int type) {
        this.runner = runner;
        this.type = type;
    }

    @Override
    public final void run() {
        ((CallbackHolder) runner.secondArg).callback.accept(runner.firstArg);
    }
}
