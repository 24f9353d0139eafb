package app.api.internal;

import com.google.android.gms.common.api.Api;

import java.util.Map;

/**
 * A client and the listeners registered on it, by listener key.
 */
public final class ClientConnection {
    public final Api.Client client;
    /**
     * The map is kept as given, so the caller's later changes show here.
     */
    public final Map listeners;

    public ClientConnection(Api.Client client, Map listeners) {
        this.client = client;
        this.listeners = listeners;
    }
}
