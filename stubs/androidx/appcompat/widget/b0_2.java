// Stand-in for the shrunk completion listener that drops a finished task from its pending-task registry.
package androidx.appcompat.widget;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import support.TaskRegistry;

public final class b0_2 implements OnCompleteListener {
    public final TaskRegistry registry;
    public final TaskCompletionSource source;

    public b0_2(TaskRegistry registry, TaskCompletionSource source, int kind) {
        this.registry = registry;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        registry.pendingTasks.remove(source);
    }
}
