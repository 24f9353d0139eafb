/*
 * Memoizing provider wrapper: of() wraps a ScopedProvider so that get() asks the delegate at most
 * once, even under concurrent calls, and returns the stored object afterwards. Both fields are
 * volatile so the unlocked first read in get() sees a fully published instance.
 */
package provider;

import inject.ObjectProvider;

public final class DoubleCheck implements ScopedProvider {
    /**
     * Sentinel distinct from any delegate result, so a null result is still cached instead of
     * being requested again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile ObjectProvider delegate;
    public volatile Object instance;

    /**
     * An existing DoubleCheck is returned as is, so wrapping twice adds no second cache layer.
     */
    public static ObjectProvider of(ScopedProvider delegate) {
        if (delegate instanceof DoubleCheck) {
            return delegate;
        }

        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = delegate;
        return doubleCheck;
    }

    // Double-checked locking: the delegate is asked once, its result is cached and the delegate released.
    @Override
    public final Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();

                    // Re-read after the delegate returns: the monitor is reentrant, so a delegate
                    // that calls back into this get() on the same thread may already have stored
                    // an instance, and two different objects for one scope are rejected.
                    Object current = this.instance;

                    if (current != UNINITIALIZED && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + current + " & " + result + ". This is likely "
                                + "due to a circular dependency.");
                    }

                    this.instance = result;
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
