/*
 * Checks that ConnectionResultHolder rejects a null result with NullPointerException at
 * construction.
 */
package app.api.internal;

import org.junit.Test;

public class ConnectionResultHolderTest {
    @Test(expected = NullPointerException.class)
    public void nullResultIsRejected() {
        new ConnectionResultHolder(null, 4);
    }
}
