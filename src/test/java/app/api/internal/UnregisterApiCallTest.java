/*
 * Checks how UnregisterApiCall.doExecute settles the shared TaskCompletionSource against a
 * ClientConnection's listener map. A listener that is present is removed and the task answers
 * false. A listener that is absent fails the task with NullPointerException. A DeadObjectException
 * raised during removal fails the task with an ApiException and also escapes to the caller.
 */
package app.api.internal;

import static org.junit.Assert.*;

import android.os.DeadObjectException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnregisterApiCallTest {
    private final TaskCompletionSource source = new TaskCompletionSource();

    /**
     * Lets a checked exception leave an override of Map.remove, which declares none, by casting it
     * to an unchecked type variable; the Object return lets the call stand as remove's result.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> Object sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    @Test
    public void removesTheListenerAndAnswersFalse() throws Exception {
        Map listeners = new HashMap();
        // The listener sits under the null key, and the map must be empty afterwards, so the call
        // removed the entry stored under that key.
        listeners.put(null, "listener");
        new UnregisterApiCall(source).doExecute(new ClientConnection(null, listeners));
        assertEquals(Boolean.FALSE, source.getTask().getResult());
        assertTrue(listeners.isEmpty());
    }

    @Test
    public void missingListenerFailsTheTask() throws Exception {
        new UnregisterApiCall(source).doExecute(new ClientConnection(null, new HashMap()));
        assertTrue(source.getTask().getException() instanceof NullPointerException);
    }

    @Test
    public void deadBinderFailsTheTaskAndIsRethrown() {
        Map listeners = new HashMap() {
            @Override
            public Object remove(Object key) {
                return sneakyThrow(new DeadObjectException());
            }
        };
        try {
            new UnregisterApiCall(source).doExecute(new ClientConnection(null, listeners));
            fail();
        } catch (DeadObjectException expected) {
            // The exception reaches the caller and the task is still failed, so the failure is
            // recorded before the rethrow.
            assertEquals(19, ((ApiException) source.getTask().getException()).getStatusCode());
        }
    }
}
