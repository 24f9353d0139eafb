/*
 * Supplies a Play services Task on demand through its single method.
 */
package providers;

import com.google.android.gms.tasks.Task;

public interface TaskResolver {
    Task resolveTask();
}
