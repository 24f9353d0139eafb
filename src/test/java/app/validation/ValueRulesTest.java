/*
 * Checks which inputs the rule classes accept. Each test builds a rule from an integer, calls test
 * or isValid, and asserts the result at the edges of the range: the empty string, zero, negative
 * numbers, 1.0, values just above it and NaN. A wrong argument type or a null must throw rather
 * than return false. The one exception is an empty list, which isValid reports as false.
 */
package app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;

public class ValueRulesTest {
    @Test
    public void stringKindNeedsOneCharacter() {
        assertTrue(new LengthRule(1).test("a"));
        assertFalse(new LengthRule(1).test(""));
    }

    @Test
    public void strictLongKindRejectsZero() {
        assertFalse(new BoundedValueRule(4).test(0L));
        assertTrue(new BoundedValueRule(4).test(1L));
    }

    @Test
    public void longKindAcceptsZeroButNotNegatives() {
        assertTrue(new RangeCheckRule(99).test(0L));
        assertFalse(new RangeCheckRule(99).test(-1L));
    }

    @Test
    public void ratioKindIsTheClosedRangeZeroToOne() {
        ScalarRule rule = new ScalarRule(1);
        assertTrue(rule.test(0.0) && rule.test(1.0));
        assertFalse(rule.test(1.01));
        // NaN must be rejected even though it is neither below 0.0 nor above 1.0.
        assertFalse(rule.test(Double.NaN));
    }

    @Test
    public void positiveDoubleKindRejectsZero() {
        assertFalse(new ScalarRule(28).test(0.0));
        assertTrue(new ScalarRule(28).test(2.5));
    }

    @Test
    public void wrongTypeOrNullNumberThrows() {
        // A Long given to the rule built with 5 must raise ClassCastException, and null given to
        // the rule built with 7 must raise NullPointerException; neither is reported as a plain
        // false.
        assertThrows(ClassCastException.class, () -> new MixedRule(5).test(1L));
        assertThrows(NullPointerException.class, () -> new MixedRule(7).test(null));
    }

    @Test
    public void listNeedsAnElementAndNullIsRejected() {
        assertTrue(new BoundedValueRule(0).isValid(Collections.singletonList("x")));
        assertFalse(new BoundedValueRule(0).isValid(Collections.emptyList()));
        NullPointerException e = assertThrows(NullPointerException.class, () -> new LengthRule(0).isValid(null));
        // A message ending in "parameter it" is the form Kotlin uses when a non-null parameter
        // named it receives null, so isValid must reject null through such a check.
        assertTrue(e.getMessage().endsWith("parameter it"));
    }

    @Test
    public void intervalSpecRejectsNullDuration() {
        // Construction itself must fail when the first argument is null, even though a label and a
        // name are given.
        assertThrows(NullPointerException.class, () -> new IntervalSpec(null, null, "label", null, null, "name"));
    }
}
