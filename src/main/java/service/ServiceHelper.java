/*
 * Lazily creates one process-wide helper that holds the application context.
 */
package service;

import android.content.Context;

/**
 * One helper per process, bound to the application context.
 */
public final class ServiceHelper {
    private static ServiceHelper instance;
    public final Context context;

    private ServiceHelper(Context context) {
        this.context = context;
    }

    /**
     * Synchronized, so racing first calls create a single instance; later calls ignore their
     * context argument and return that first instance.
     */
    public static synchronized ServiceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceHelper(context.getApplicationContext());
        }
        return instance;
    }
}
