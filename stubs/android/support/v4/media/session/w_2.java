// Stand-in for the shrunk continuation that hands on the result of the task it follows.
package android.support.v4.media.session;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class w_2 implements Continuation {
    public final Object owner;

    public w_2(int kind, Object owner) {
        this.owner = owner;
    }

    @Override
    public Object then(Task task) {
        return task.getResult();
    }
}
