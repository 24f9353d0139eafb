package values;

import java.util.concurrent.ConcurrentHashMap;

/** A constant value; equal constants share one instance through {@link #cache}. */
public final class Value {
    /**
     * ConcurrentHashMap rejects null keys and values, so null can't be cached.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}
