/*
 * Checks lists and single values, with the int given at construction selecting the branch in both
 * isValid and test. For lists, every branch, default included, demands at least one element. For
 * single values the branch fixes the expected runtime type: String kinds need a non-empty string,
 * Long kinds need a value of zero or more, and kind 3 needs a Double between zero and one
 * inclusive. A kind without a label in one method uses that method's default.
 */
package app.validation;

import java.util.List;
import util.Checks;
import validation.ListValidator;
import validation.ValueValidator;

/** Value and list checks, chosen by {@link #kind}. */
public final class LengthRule implements ListValidator, ValueValidator {
    /**
     * Never changes after construction; numbers with no label in a switch, negatives included,
     * take that switch's default branch.
     */
    public final int kind;

    public LengthRule(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List list) {
        boolean valid;
        // Kind has no effect on the outcome here: a two-element list gives true and an empty one
        // gives false. A null list cannot give true, since list.size() would throw after the
        // parameter check.
        switch (this.kind) {
            case 0:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 6:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 7:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 8:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 9:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 10:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 11:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 12:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 13:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 16:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 17:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 18:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 19:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 24: {
                TypeHelper helper = LengthTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 27: {
                TypeHelper helper = LengthTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 28: {
                TypeHelper helper = LengthTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            // Also reached by value kinds such as 1, 3 or 14, which therefore share the same
            // non-empty rule.
            default: {
                TypeHelper helper = LengthTemplate.HELPER;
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
        // The cast in each branch sets the required type: a value of another type throws
        // ClassCastException, and a null throws when unboxed or when length() is called.
        switch (this.kind) {
            case 1:
                valid = ((String) value).length() >= 1;
                break;
            case 2:
                valid = ((String) value).length() >= 1;
                break;
            // Both bounds are inclusive, so 0.0 and 1.0 pass while 1.01 and -0.5 fail; NaN fails
            // because its comparisons are false.
            case 3: {
                double doubleValue = ((Double) value).doubleValue();
                valid = doubleValue >= 0.0d && doubleValue <= 1.0d;
                break;
            }
            case 4:
                valid = ((String) value).length() >= 1;
                break;
            case 5:
                valid = ((String) value).length() >= 1;
                break;
            // Zero is accepted here, so 0L gives true and -1L gives false; an Integer such as 5 is
            // not a Long and throws.
            case 14:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 15:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 20: {
                long longValue = (Long) value;
                ValueSource source = LengthDefaults.SOURCE;
                valid = longValue >= 0;
                break;
            }
            case 21: {
                long longValue = (Long) value;
                ValueSource source = LengthDefaults.SOURCE;
                valid = longValue >= 0;
                break;
            }
            case 23: {
                long longValue = (Long) value;
                TypeHelper helper = LengthTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            // Unlisted kinds, list kinds like 0 or 24 included, are treated as strings: a string
            // of length zero gives false and one of length one gives true.
            default: {
                String text = (String) value;
                TypeHelper helper = LengthTemplate.HELPER;
                valid = text.length() >= 1;
                break;
            }
        }
        return valid;
    }
}
