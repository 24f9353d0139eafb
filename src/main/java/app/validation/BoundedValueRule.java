/*
 * Checks lists and single values, with the int given at construction picking the branch in both
 * isValid and test. Every isValid branch, default included, accepts a list only when it holds at
 * least one element. test casts the value to the type its branch expects and checks one bound:
 * positive or non-negative for Long, non-empty for String, and the closed range zero to one for
 * Double. A kind that is labelled in only one method falls to the other method's default branch.
 */
package app.validation;

import java.util.List;
import util.Checks;
import validation.ListValidator;
import validation.ValueValidator;

/** Value and list checks, chosen by {@link #kind}. */
public final class BoundedValueRule implements ListValidator, ValueValidator {
    /**
     * Fixed for the object's life, so repeated calls with the same input give the same answer;
     * numbers with no case label, negatives included, land in each method's default branch.
     */
    public final int kind;

    public BoundedValueRule(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List list) {
        boolean valid;
        // All branches here make the same check, so kind changes nothing for lists: three elements
        // give true and an empty list gives false. A null list never yields true, because
        // list.size() would throw if the parameter check returned.
        switch (this.kind) {
            case 0:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 1:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 2:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 3:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 10: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 12: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 17: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 18: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 19: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 20: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 23: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 26: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 27: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            // Also reached by the value-only kinds such as 4 or 22, which therefore get the same
            // non-empty list check.
            default: {
                TypeHelper helper = BoundedValueTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
        }
        return valid;
    }

    /**
     * The cast in each branch fixes the runtime type value must have; a different type throws
     * ClassCastException, and a null makes the unboxing throw.
     */
    @Override
    public final boolean test(Object value) {
        boolean valid;
        // Kinds 4 and 5 reject zero while 6 to 9, 16 and 25 accept it: a Long of 0 gives false for
        // kind 5 and true for kind 6, and negative values fail both.
        switch (this.kind) {
            case 4:
                valid = ((Long) value).longValue() > 0;
                break;
            case 5:
                valid = ((Long) value).longValue() > 0;
                break;
            case 6:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 7:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 8:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 9:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 11: {
                String text = (String) value;
                TypeHelper helper = BoundedValueTemplate.HELPER;
                valid = text.length() >= 1;
                break;
            }
            case 14: {
                String text = (String) value;
                TypeHelper helper = BoundedValueTemplate.HELPER;
                valid = text.length() >= 1;
                break;
            }
            case 16: {
                long longValue = (Long) value;
                TypeHelper helper = BoundedValueTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            // Both ends are included, so 0.0 and 1.0 pass and 1.5 fails; NaN fails because every
            // comparison with it is false.
            case 22: {
                double doubleValue = (Double) value;
                TypeHelper helper = BoundedValueTemplate.HELPER;
                valid = doubleValue >= 0.0d && doubleValue <= 1.0d;
                break;
            }
            case 25: {
                long longValue = (Long) value;
                TypeHelper helper = BoundedValueTemplate.HELPER;
                valid = longValue >= 0;
                break;
            }
            // Unlisted kinds, list-only ones like 0 or 10 included, expect a String here: a
            // zero-length string gives false, and a Long throws ClassCastException.
            default: {
                String text = (String) value;
                TypeHelper helper = BoundedValueTemplate.HELPER;
                valid = text.length() >= 1;
                break;
            }
        }
        return valid;
    }
}
