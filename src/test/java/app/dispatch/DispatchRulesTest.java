/*
 * Checks per-mode value checks and list checks on TaskDispatcher, ModeDispatcher, MultiRule and
 * ValueRule. In the cases shown, mismatched types, NaN and -1 give false, mode 18 throws
 * ClassCastException on a Long, and null input throws NullPointerException.
 */
package app.dispatch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;

public class DispatchRulesTest {
    @Test
    public void valueChecksTakeTheTypeTheirModeNames() {
        assertTrue(new MultiRule(12).test(0L));
        assertFalse(new MultiRule(7).test(""));
        assertFalse(new ValueRule(3).test(Double.NaN));
        assertFalse(new ValueRule(24).test(-1L));
        assertTrue(new TaskDispatcher(11).isValidValue("x"));
        assertFalse(new TaskDispatcher(0).isValidValue(1.5));
        assertTrue(new ModeDispatcher(6).isValidValue(1.0));
        assertThrows(ClassCastException.class, () -> new ModeDispatcher(18).isValidValue(1L));
        assertThrows(NullPointerException.class, () -> new TaskDispatcher(1).isValidValue(null));
    }

    @Test
    public void listChecksNeedAnElementAndRejectNull() {
        // The two interfaces come from different packages. Only the rules.Validator pair is shown
        // rejecting an empty list, while both pairs accept a one-element list and throw on null.
        for (rules.Validator validator : asList(new TaskDispatcher(2), new ModeDispatcher(14))) {
            assertTrue(validator.isValid(asList(1)));
            assertFalse(validator.isValid(Collections.emptyList()));
            assertThrows(NullPointerException.class, () -> validator.isValid(null));
        }
        for (rule.Validator validator : asList(new MultiRule(3), new ValueRule(0))) {
            assertTrue(validator.isValid(asList(1)));
            assertThrows(NullPointerException.class, () -> validator.isValid(null));
        }
    }
}
