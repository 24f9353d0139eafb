package app.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The remote work of a task call: it completes the task source it is given.
 */
public abstract class RemoteCall {
    public final Feature[] features;
    public final boolean autoResolveMissingFeatures;

    /**
     * Both values are stored as given; features is not copied.
     */
    public RemoteCall(Feature[] features, boolean autoResolveMissingFeatures) {
        this.features = features;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
    }

    /**
     * Runs the call on the connected client and completes taskSource with its outcome.
     */
    public abstract void execute(Api.Client client, TaskCompletionSource taskSource) throws RemoteException;
}
