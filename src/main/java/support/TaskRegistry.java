package support;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tasks still pending, each with whether it is to be notified.
 */
public final class TaskRegistry {
    /**
     * Weak keys drop collected tasks; iterating needs a lock on this map.
     */
    public final Map pendingTasks = Collections.synchronizedMap(new WeakHashMap());
}
