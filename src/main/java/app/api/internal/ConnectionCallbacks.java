/*
 * Callbacks for a connection that becomes ready or is suspended with an int cause.
 */
package app.api.internal;

public interface ConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
