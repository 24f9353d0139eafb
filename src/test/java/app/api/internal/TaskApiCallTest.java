/*
 * Drives TaskApiCall through stubbed RemoteCalls whose body runs against one shared
 * TaskCompletionSource, and checks how each outcome reaches the task. A result completes the task,
 * and a RemoteException fails it with a message coded by status. A status with a resolution fails
 * it as resolvable, and a runtime exception fails it as it is. A DeadObjectException is rethrown
 * and leaves the task open. The tests also check constructor validation of autoResolve and that a
 * registered task stays pending in a TaskRegistry until it completes.
 */
package app.api.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.DeadObjectException;
import android.os.Looper;
import android.os.RemoteException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import listeners.CallListener;
import support.TaskRegistry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskApiCallTest {
    /**
     * Lets each test give the remote body as a lambda that may throw RemoteException.
     */
    interface Body {
        void run(TaskCompletionSource source) throws RemoteException;
    }

    private final TaskCompletionSource source = new TaskCompletionSource();
    /**
     * A connection with no client and an empty map; the stubbed bodies ignore the client they are
     * handed.
     */
    private final ClientConnection connection = new ClientConnection(null, new HashMap());

    /**
     * Builds a call whose execute forwards to body with the task source; type and autoResolve are
     * passed through unchanged, and an empty CallListener fills the last argument.
     */
    private TaskApiCall call(int type, boolean autoResolve, Body body) {
        return new TaskApiCall(type, new RemoteCall(null, autoResolve) {
            @Override
            public void execute(Api.Client client, TaskCompletionSource taskSource) throws RemoteException {
                body.run(taskSource);
            }
        }, source, new CallListener() {});
    }

    @Test
    public void executeCompletesTheTask() throws Exception {
        call(0, false, s -> s.setResult("done")).doExecute(connection);
        assertEquals("done", source.getTask().getResult());
    }

    @Test
    public void remoteExceptionFailsWithItsStatus() throws Exception {
        call(0, false, s -> {
            throw new RemoteException("boom");
        }).doExecute(connection);
        Exception e = source.getTask().getException();
        // A RemoteException gives a plain failure, not a resolvable one.
        assertFalse(e instanceof ResolvableApiException);
        // The expected text puts code 19 before the exception's simple name and its message.
        assertEquals("19: RemoteException: boom", e.getMessage());
    }

    @Test
    public void statusWithResolutionFailsResolvable() {
        PendingIntent resolution = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // Calls failWithStatus directly without executing, so the empty body never runs.
        call(0, false, s -> {}).failWithStatus(new Status(6, "resolve", resolution));
        // The resolvable exception carries the very PendingIntent from the status.
        assertSame(resolution, ((ResolvableApiException) source.getTask().getException()).getResolution());
    }

    @Test
    public void runtimeExceptionFailsTheTask() throws Exception {
        IllegalStateException failure = new IllegalStateException();
        call(0, false, s -> {
            throw failure;
        }).doExecute(connection);
        // The same exception instance is set on the task, not wrapped.
        assertSame(failure, source.getTask().getException());
    }

    @Test
    public void deadBinderIsRethrownLeavingTheTaskOpen() {
        try {
            // A DeadObjectException escapes doExecute to the caller instead of failing the task.
            call(0, false, s -> {
                throw new DeadObjectException();
            }).doExecute(connection);
            fail();
        } catch (DeadObjectException expected) {
            assertFalse(source.getTask().isComplete());
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void bestEffortWriteMayNotAutoResolve() {
        // The constructor itself rejects type 2 with autoResolve true, throwing
        // IllegalArgumentException before anything executes.
        call(2, true, s -> {});
    }

    @Test
    public void taskStaysPendingUntilComplete() {
        TaskRegistry registry = new TaskRegistry();
        // Registers the task with the notify flag set to true.
        call(0, false, s -> {}).registerListener(registry, true);
        // While the task is open, its entry maps to TRUE, the flag that was passed in.
        assertEquals(Boolean.TRUE, registry.pendingTasks.get(source));
        source.setResult(null);
        // Drains the main looper before checking that completion has removed the entry from the
        // map.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(registry.pendingTasks.isEmpty());
    }
}
