/*
 * Checks lists and single values, with the int passed at construction picking the branch in both
 * isValid and test. Every list branch, default included, accepts only a list with at least one
 * element. Value branches expect one of three types. A Double is checked against the closed range
 * zero to one for kinds 1 and 12, and must be strictly positive for kind 28 and the default. Kinds
 * 4 and 5 need a non-empty String, and kinds 8, 9 and 21 to 24 need a Long of zero or more.
 */
package app.validation;

import java.util.List;
import util.Checks;
import validation.ListValidator;
import validation.ValueValidator;

/** Value and list checks, chosen by {@link #kind}. */
public final class ScalarRule implements ValueValidator, ListValidator {
    /**
     * Fixed for the object's life; numbers lacking a label, negatives included, reach each
     * switch's default.
     */
    public final int kind;

    public ScalarRule(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List list) {
        boolean valid;
        // No branch differs in its check, so for lists the kind is irrelevant: a one-element list
        // gives true and an empty list gives false. A null list cannot give true, because
        // list.size() would throw after the parameter check.
        switch (this.kind) {
            case 2: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 3: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 6: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 7: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 10: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 11: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 13: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 14: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 15: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 16: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 17: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 18: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 19: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 20: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 25: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            // Value kinds such as 1, 8 or 28 also arrive here and receive the same non-empty rule.
            default: {
                TypeHelper helper = ScalarTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
        }
        return valid;
    }

    @Override
    public final boolean test(Object value) {
        boolean valid;
        // Each cast fixes the value's type: another type throws ClassCastException, and null
        // throws on unboxing or on length(), so it never yields false.
        switch (this.kind) {
            // Closed range: 0.0 and 1.0 pass, 1.0001 fails, and NaN fails since every comparison
            // with it is false; a Float is not a Double and throws.
            case 1: {
                double doubleValue = (Double) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = doubleValue >= 0.0d && doubleValue <= 1.0d;
                break;
            }
            // Only length is tested, so whitespace counts: a one-space string passes and only a
            // zero-length string fails.
            case 4: {
                String text = (String) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = text.length() >= 1;
                break;
            }
            case 5: {
                String text = (String) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = text.length() >= 1;
                break;
            }
            // Zero is valid here, so 0L gives true, while -1L and Long.MIN_VALUE give false.
            case 8: {
                long longValue = (Long) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            case 9: {
                long longValue = (Long) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            case 12: {
                double doubleValue = (Double) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = doubleValue >= 0.0d && doubleValue <= 1.0d;
                break;
            }
            case 21: {
                long longValue = (Long) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            case 22: {
                long longValue = (Long) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            case 23: {
                long longValue = (Long) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            case 24: {
                long longValue = (Long) value;
                TypeHelper helper = ScalarTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            // Strictly positive with no upper limit: 0.0 and -0.0 fail, 1000.0 and
            // Double.MIN_VALUE pass, and NaN fails.
            case 28: {
                double doubleValue = (Double) value;
                DoubleHelper helper = ScalarPositiveDefaults.HELPER;
                valid = doubleValue > 0.0d;
                break;
            }
            // Unlisted kinds, list kinds like 2 or 25 included, expect a Double and apply the same
            // strictly positive rule as kind 28, so 0.5 passes and 0.0 fails.
            default: {
                double doubleValue = (Double) value;
                NumberHelper helper = ScalarRatioDefaults.HELPER;
                valid = doubleValue > 0.0d;
                break;
            }
        }
        return valid;
    }
}
