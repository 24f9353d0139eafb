/*
 * Base class for calls queued against a ClientConnection. Subclasses decide auto-resolution and
 * the required features, run the work in doExecute, and report failure as a Status or an
 * exception. toStatus turns a RemoteException into a REMOTE_EXCEPTION status.
 */
package app.api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import support.TaskRegistry;

/**
 * A queued call on a connected client, of the given type.
 */
public abstract class ApiCall {
    public final int type;

    public ApiCall(int type) {
        this.type = type;
    }

    public static Status toStatus(RemoteException e) {
        // The message is the exception's simple class name and localized message: a
        // DeadObjectException with message "gone" gives "DeadObjectException: gone".
        return new Status(CommonStatusCodes.REMOTE_EXCEPTION, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }

    public abstract boolean shouldAutoResolve(ClientConnection apiClient);

    public abstract Feature[] getRequiredFeatures(ClientConnection apiClient);

    public abstract void failWithStatus(Status status);

    public abstract void failWithException(RuntimeException e);

    /**
     * DeadObjectException is the only checked exception doExecute may throw.
     */
    public abstract void doExecute(ClientConnection apiClient) throws DeadObjectException;

    public abstract void registerListener(TaskRegistry listenerRegistry, boolean shouldNotify);
}
