package action;

import app.task.TaskRunner;

import callbacks.CallbackHolder;

/**
 * Hands the runner's thirdArg to the callback held by its secondArg.
 */
public final class ActionHelper implements Runnable {
    public final TaskRunner runner;
    public final int type;

    public ActionHelper(TaskRunner runner, int type) {
        this.runner = runner;
        this.type = type;
    }

    @Override
    public final void run() {
        ((CallbackHolder) runner.secondArg).callback.accept(runner.thirdArg);
    }
}
