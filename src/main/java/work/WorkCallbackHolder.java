/*
 * Starts a worker by work id and keeps track of whom to tell when it ends. startTask stores the
 * listener, loads the spec and builds its worker by reflection. It then queues the worker on the
 * executor behind a future that has already completed. When the result future completes, whether
 * it succeeds or fails, a type-14 TaskRunner carrying this holder and the id is queued.
 * onTaskFinished removes the listener for that id and passes the call on.
 */
package work;

import androidx.work.impl.WorkDatabase;

import app.task.TaskRunner;

import future.ResultFuture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import listeners.TaskListener;

import workspec.WorkSpecRecord;

/**
 * The processor: starts the worker a spec names on its executor and tells the listener that
 * started it when the work ends.
 */
public final class WorkCallbackHolder implements TaskListener {
    public final WorkDatabase database;
    public final Executor executor;
    /**
     * Keyed by work id; each entry is removed when its finish call arrives.
     */
    private final Map<String, TaskListener> listeners = new ConcurrentHashMap<>();

    public WorkCallbackHolder(WorkDatabase database, Executor executor) {
        this.database = database;
        this.executor = executor;
    }

    public void startTask(String id, TaskListener listener) {
        listeners.put(id, listener);
        ResultFuture future = new ResultFuture();
        // Hooked up before the worker is built, so a failed reflective build also reaches that
        // runner.
        future.whenComplete((value, error) -> executor.execute(new TaskRunner(14, future, this, id, false)));
        WorkSpecRecord spec = database.n().h(id);
        WorkRunnableState.Worker worker;
        try {
            // spec.name must name a class that implements Worker and has a no-argument
            // constructor.
            worker = (WorkRunnableState.Worker) Class.forName(spec.name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            future.setException(e);
            return;
        }
        // Nothing needs to finish before this worker starts.
        ResultFuture ready = new ResultFuture();
        ready.complete(null);
        executor.execute(new TaskRunner(-1, new WorkRunnableState(worker), ready, future, false));
    }

    @Override
    public void onTaskFinished(String id, boolean needsRetry) {
        listeners.remove(id).onTaskFinished(id, needsRetry);
    }
}
