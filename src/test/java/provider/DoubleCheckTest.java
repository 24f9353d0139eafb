/*
 * Checks the caching provider wrapper: the value from the first call is returned again, wrapping
 * an existing wrapper gives it back unchanged, and a factory that re-enters get and yields a
 * different object makes the outer call fail.
 */
package provider;

import static org.junit.Assert.*;

import inject.ObjectProvider;
import org.junit.Test;

public class DoubleCheckTest {
    @Test
    public void firstValueIsCachedAndWrappingIsIdempotent() {
        ObjectProvider check = DoubleCheck.of(Object::new);
        assertSame(check.get(), check.get());
        assertSame(check, DoubleCheck.of((ScopedProvider) check));
    }

    @Test(expected = IllegalStateException.class)
    public void recursiveDifferentResultIsRejected() {
        ObjectProvider[] self = new ObjectProvider[1];
        boolean[] nested = {false};
        self[0] = DoubleCheck.of(() -> {
            if (!nested[0]) {
                nested[0] = true;
                // The nested call caches its own new Object, so the outer call's second object
                // conflicts with it.
                self[0].get();
            }
            return new Object();
        });
        self[0].get();
    }
}
