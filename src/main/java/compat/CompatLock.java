package compat;

/** The lock shared by the compat helpers. */
public final class CompatLock {
    /**
     * A single instance, so helpers that synchronize on it exclude one another.
     */
    public static final Object lock = new Object();
}
