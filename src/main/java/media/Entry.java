/*
 * Value key for a period: equality and hash both cover the uid, the ad group index, the ad index
 * and the next ad group index. Entries built from equal parts therefore match each other in
 * hash-based collections.
 */
package media;

import java.util.Objects;

/** Identifies a period by its uid and, for an ad, its ad group and index. */
public final class Entry {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndex;
    public final int nextAdGroupIndex;

    public Entry(Object uid, int adGroupIndex, int adIndex, int nextAdGroupIndex) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndex = adIndex;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    /**
     * Compares uid with equals, so a null uid in this entry throws NullPointerException; any
     * non-Entry argument, including null, is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Entry)) {
            return false;
        }
        Entry other = (Entry) obj;
        return uid.equals(other.uid) && adGroupIndex == other.adGroupIndex && adIndex == other.adIndex && nextAdGroupIndex == other.nextAdGroupIndex;
    }

    /**
     * Hashes the same four fields that equals compares, so equal entries always have equal hashes;
     * a null uid hashes without error.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, adGroupIndex, adIndex, nextAdGroupIndex);
    }
}
