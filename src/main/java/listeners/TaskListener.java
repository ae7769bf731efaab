/*
 * Receives a work id and a boolean when that work finishes.
 */
package listeners;

public interface TaskListener {
    void onTaskFinished(String id, boolean needsRetry);
}
