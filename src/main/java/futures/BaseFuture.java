/*
 * complete takes the future's own monitor and wakes every thread waiting on it. AtomicHelper sets
 * the volatile value field by compare-and-set through a field updater, so when setters race, only
 * one of them succeeds from a given expected value.
 */
package futures;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A future whose value is set once, atomically; completing it wakes its waiters.
 */
public abstract class BaseFuture {
    public static final AtomicHelper helper = new AtomicHelper();
    public volatile Object value;

    public static void complete(BaseFuture future) {
        // notifyAll must run while holding the monitor; without it the call throws
        // IllegalMonitorStateException.
        synchronized (future) {
            future.notifyAll();
        }
    }

    public static final class AtomicHelper {
        /**
         * The updater needs a volatile Object field named exactly "value" on BaseFuture.
         */
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean compareAndSetValue(BaseFuture future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
