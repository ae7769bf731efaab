package work;

import future.ResultFuture;

import workspec.WorkSpecRecord;

/**
 * One run of a work spec: its worker and the future of the worker's answer.
 */
public final class WorkRunnableState {
    public final WorkSpecRecord spec;
    public final Worker worker;
    public ResultFuture resultFuture;

    public WorkRunnableState(WorkSpecRecord spec, Worker worker) {
        this.spec = spec;
        this.worker = worker;
    }

    /**
     * Implemented by the work queue's caller; the future answers whether the work needs a retry.
     */
    public interface Worker {
        ResultFuture startWork();
    }
}
