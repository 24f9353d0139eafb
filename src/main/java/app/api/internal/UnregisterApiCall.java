/*
 * Removes the listener entry stored under the null key from a client connection and completes the
 * task with false. It asks for no features, never auto-resolves and registers nothing with the
 * task registry.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import helpers.ObjectHelpers;
import support.TaskRegistry;

public final class UnregisterApiCall extends ApiCall {
    public final TaskCompletionSource taskSource;

    public UnregisterApiCall(TaskCompletionSource taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    @Override
    public boolean shouldAutoResolve(ClientConnection apiClient) {
        // Both query methods pass the null-key listener entry to ObjectHelpers.check before
        // answering.
        ObjectHelpers.check(apiClient.listeners.get(null));
        return false;
    }

    @Override
    public Feature[] getRequiredFeatures(ClientConnection apiClient) {
        ObjectHelpers.check(apiClient.listeners.get(null));
        return null;
    }

    @Override
    public void failWithStatus(Status status) {
        this.taskSource.setException(new ApiException(status));
    }

    @Override
    public void failWithException(RuntimeException e) {
        this.taskSource.setException(e);
    }

    @Override
    public void doExecute(ClientConnection apiClient) throws DeadObjectException {
        try {
            // keeps the checked catch clauses below valid
            if (false) {
                throw (DeadObjectException) null;
            }
            unregister(apiClient);
        } catch (DeadObjectException e) {
            // The task fails with the converted status before the DeadObjectException is rethrown,
            // so whoever waits on it still gets a result.
            failWithStatus(ApiCall.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            failWithStatus(ApiCall.toStatus(e));
        } catch (RuntimeException e) {
            this.taskSource.setException(e);
        }
    }

    @Override
    public void registerListener(TaskRegistry listenerRegistry, boolean shouldNotify) {
    }

    public void unregister(ClientConnection apiClient) {
        // The removed entry is checked before the task completes, so the result is set only after
        // the check returns.
        Object removed = apiClient.listeners.remove(null);
        ObjectHelpers.check(removed);
        this.taskSource.setResult(Boolean.FALSE);
    }
}
