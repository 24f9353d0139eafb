/*
 * Wraps a single Releasable so it can be passed around and released later.
 */
package source;

public final class ReleaseHolder {
    public final Releasable releasable;

    public ReleaseHolder(Releasable releasable) {
        this.releasable = releasable;
    }

    public interface Releasable {
        void release();
    }
}
