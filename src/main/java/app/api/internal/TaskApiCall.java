/*
 * Runs one RemoteCall against a connected client and reports the outcome through a
 * TaskCompletionSource. Success is left to the remote call, remote errors become a failed Status
 * and runtime errors fail the task directly. The required features and the auto-resolve flag come
 * straight from the RemoteCall.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

import listeners.CallListener;
import support.TaskRegistry;

public final class TaskApiCall extends ApiCall {
    public final TaskCompletionSource taskSource;
    public final RemoteCall remoteCall;
    public final CallListener listener;

    public TaskApiCall(int type, RemoteCall remoteCall, TaskCompletionSource taskSource, CallListener listener) {
        super(type);
        this.taskSource = taskSource;
        this.remoteCall = remoteCall;
        this.listener = listener;
        if (type == 2 && remoteCall.autoResolveMissingFeatures) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
        }
    }

    @Override
    public boolean shouldAutoResolve(ClientConnection apiClient) {
        return remoteCall.autoResolveMissingFeatures;
    }

    @Override
    public Feature[] getRequiredFeatures(ClientConnection apiClient) {
        return remoteCall.features;
    }

    @Override
    public void failWithStatus(Status status) {
        ApiException apiException;
        // listener.getClass() makes a null listener fail here with NullPointerException before the
        // task is touched.
        listener.getClass();
        // A Status that carries a resolution becomes a ResolvableApiException, so the caller can
        // start that resolution; any other Status becomes a plain ApiException.
        if (status.getResolution() != null) {
            apiException = new ResolvableApiException(status);
        } else {
            apiException = new ApiException(status);
        }
        taskSource.setException(apiException);
    }

    @Override
    public void failWithException(RuntimeException e) {
        taskSource.setException(e);
    }

    @Override
    public void doExecute(ClientConnection apiClient) throws DeadObjectException {
        TaskCompletionSource taskSource = this.taskSource;
        try {
            // keeps the checked catch clauses below valid
            if (false) {
                throw (DeadObjectException) null;
            }
            this.remoteCall.execute(apiClient.client, taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            taskSource.setException(e);
        }
    }

    @Override
    public void registerListener(TaskRegistry listenerRegistry, boolean shouldNotify) {
        // Records the task as pending together with the notify flag, then attaches a completion
        // listener built from the registry and this source.
        Map pendingTasks = listenerRegistry.pendingTasks;
        Boolean notifyValue = Boolean.valueOf(shouldNotify);
        TaskCompletionSource source = this.taskSource;

        pendingTasks.put(source, notifyValue);
        source.getTask().addOnCompleteListener(new androidx.appcompat.widget.b0_2(listenerRegistry, source, 29));
    }
}
