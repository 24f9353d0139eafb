/*
 * Checks lists and single values, with the int fixed at construction selecting the branch in both
 * isValid and test. All list branches, default included, accept a list with one or more elements.
 * The value branches cover three shapes: a Double in the closed range zero to one for kind 0, a
 * non-empty String for kinds 15, 16, 23 and 24, and a Long of zero or more for the rest, including
 * the default. A kind labelled in only one method falls to the other method's default.
 */
package app.validation;

import java.util.List;
import util.Checks;
import validation.ListValidator;
import validation.ValueValidator;

/** Value and list checks, chosen by {@link #kind}. */
public final class RangeCheckRule implements ValueValidator, ListValidator {
    /**
     * Immutable after construction; numbers outside the labels, negatives included, take each
     * switch's default.
     */
    public final int kind;

    public RangeCheckRule(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List list) {
        boolean valid;
        // Kind does not change the result for lists: four elements give true and zero give false.
        // A null list never gives true, as list.size() would throw once the parameter check
        // returns.
        switch (this.kind) {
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
            case 4:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            case 5:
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
            case 14:
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            // Value kinds such as 0, 9 or 15 land here too, and so get the same non-empty list
            // rule.
            default: {
                TypeHelper helper = RangeListTemplate.HELPER;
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
        // Each cast sets the type the value must have: any other type throws ClassCastException,
        // and a null throws when unboxed or when length() is called, so null is never judged
        // false.
        switch (this.kind) {
            // Both ends are included, so 0.0 and 1.0 pass and 1.2 fails; NaN fails since every
            // comparison with it is false.
            case 0: {
                double doubleValue = ((Double) value).doubleValue();
                valid = doubleValue >= 0.0d && doubleValue <= 1.0d;
                break;
            }
            // Zero counts as valid, so 0L gives true and -3L gives false; an Integer or a String
            // here is not a Long and throws.
            case 9:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 10:
                valid = ((Long) value).longValue() >= 0;
                break;
            case 15: {
                String text = (String) value;
                ParseHelper parser = RangeCheckDefaults.PARSER;
                valid = text.length() >= 1;
                break;
            }
            case 16: {
                String text = (String) value;
                ParseHelper parser = RangeCheckDefaults.PARSER;
                valid = text.length() >= 1;
                break;
            }
            case 17: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 18: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 19: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 20: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 21: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 22: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            // Only length is tested, so a string of one space passes and a zero-length string
            // fails.
            case 23: {
                String text = (String) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = text.length() >= 1;
                break;
            }
            case 24: {
                String text = (String) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = text.length() >= 1;
                break;
            }
            case 25: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 26: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 27: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            // Unlisted kinds, list kinds such as 1 or 14 included, expect a Long: 7L passes, -1L
            // fails, and a String throws ClassCastException.
            default: {
                long longValue = (Long) value;
                Converter converter = RangeCheckTemplate.CONVERTER;
                valid = longValue >= 0;
                break;
            }
        }
        return valid;
    }
}
