package appset;

import task.PendingTask;

/**
 * Callers get the work as a PendingTask, not as a direct value.
 */
public interface ResultSource {
    PendingTask getTask();
}
