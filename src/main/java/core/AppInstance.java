package core;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * A named app instance over a context; once deleted it may not be used.
 */
public final class AppInstance {
    public final Context context;
    public final String name;
    public boolean deleted;

    public AppInstance(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    /**
     * Call before each use; throws once deleted has been set.
     */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }

    public String getPersistenceKey() {
        // URL-safe, unpadded, single-line Base64 of the UTF-8 name: "ab" gives "YWI".
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
