package work;

import future.ResultFuture;

/**
 * One run of a work spec: its worker and the future of the worker's answer.
 */
public final class WorkRunnableState {
    public final Worker worker;
    public ResultFuture resultFuture;

    public WorkRunnableState(Worker worker) {
        this.worker = worker;
    }

    /**
     * Implemented by the work queue's caller; the future answers whether the work needs a retry.
     */
    public interface Worker {
        ResultFuture startWork();
    }
}
