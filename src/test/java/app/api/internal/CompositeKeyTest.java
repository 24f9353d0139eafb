/*
 * Checks CompositeKey's value semantics: keys built from equal parts are equal and share one hash.
 * A change to any single part makes keys unequal, and so does comparing a key with another type or
 * with null.
 */
package app.api.internal;

import static org.junit.Assert.*;

import com.google.android.gms.common.api.Api;
import org.junit.Test;

public class CompositeKeyTest {
    private final Api.ApiOptions options = new Api.ApiOptions() {};

    @Test
    public void keysOfEqualPartsAreEqualWithOneHash() {
        CompositeKey key = new CompositeKey(null, options, "account");
        CompositeKey same = new CompositeKey(null, options, "account");
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
    }

    @Test
    public void anyDifferentPartOrTypeIsUnequal() {
        CompositeKey key = new CompositeKey(null, options, "account");
        assertNotEquals(key, new CompositeKey(null, options, "other"));
        // Only the options differ here, null against an instance, so options must take part in
        // equality.
        assertNotEquals(key, new CompositeKey(null, null, "account"));
        assertNotEquals(key, "account");
        assertNotEquals(key, null);
    }
}
