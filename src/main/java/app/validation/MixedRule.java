/*
 * Checks lists and single values, with the constructor's int choosing the branch in both isValid
 * and test. Each list branch, default included, requires at least one element. The value branches
 * expect either a String that must be non-empty or a Long that must be zero or more; kind 13 alone
 * demands a strictly positive Long. Unlisted kinds fall to the defaults, and the value default
 * expects a Long.
 */
package app.validation;

import java.util.List;
import util.Checks;
import validation.ListValidator;
import validation.ValueValidator;

/** Value and list checks, chosen by {@link #kind}. */
public final class MixedRule implements ValueValidator, ListValidator {
    /**
     * Set once; any number without a label in a switch, negatives included, takes that switch's
     * default.
     */
    public final int kind;

    public MixedRule(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean isValid(List list) {
        boolean valid;
        // Every branch applies the same check, so for lists the kind does not matter: one element
        // gives true and none gives false. A null list cannot give true, because list.size() would
        // throw after the parameter check.
        switch (this.kind) {
            case 1: {
                ParseHelper parser = MixedDefaults.PARSER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 2: {
                ParseHelper parser = MixedDefaults.PARSER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 3: {
                ParseHelper parser = MixedDefaults.PARSER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 8: {
                ParseHelper parser = MixedTemplate.PARSER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 25: {
                TypeHelper helper = MixedListTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 26: {
                TypeHelper helper = MixedListTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 27: {
                TypeHelper helper = MixedListTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            case 28: {
                TypeHelper helper = MixedListTemplate.HELPER;
                Checks.checkParameterNotNull(list, "it");
                valid = list.size() >= 1;
                break;
            }
            // Also reached by value kinds such as 5 or 13, which get the same non-empty rule.
            default: {
                TypeHelper helper = MixedListTemplate.HELPER;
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
        // Each cast fixes the required type: a different type throws ClassCastException, and a
        // null throws on unboxing or on length().
        switch (this.kind) {
            // A string holding only whitespace still passes, since length() counts every char;
            // only a zero-length string fails.
            case 5: {
                String text = (String) value;
                ParseHelper parser = MixedDefaults.PARSER;
                valid = text.length() >= 1;
                break;
            }
            case 7: {
                long longValue = (Long) value;
                Converter converter = MixedConverters.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 9: {
                long longValue = (Long) value;
                ParseHelper parser = MixedTemplate.PARSER;
                valid = longValue >= 0;
                break;
            }
            case 11: {
                long longValue = (Long) value;
                ParseHelper parser = MixedTemplate.PARSER;
                valid = longValue >= 0;
                break;
            }
            // The only strictly positive check in this switch: 0L gives false here, while kinds 9,
            // 11 or 17 return true for it.
            case 13: {
                long longValue = (Long) value;
                ParseHelper parser = MixedTemplate.PARSER;
                valid = longValue > 0;
                break;
            }
            case 15: {
                String text = (String) value;
                ParseHelper parser = MixedTemplate.PARSER;
                valid = text.length() >= 1;
                break;
            }
            case 17: {
                long longValue = (Long) value;
                ParseHelper parser = MixedTemplate.PARSER;
                valid = longValue >= 0;
                break;
            }
            case 19: {
                long longValue = (Long) value;
                ParseHelper parser = MixedTemplate.PARSER;
                valid = longValue >= 0;
                break;
            }
            case 22: {
                long longValue = (Long) value;
                Converter converter = MixedRangeDefaults.CONVERTER;
                valid = longValue >= 0;
                break;
            }
            case 23: {
                long longValue = (Long) value;
                ParseHelper parser = MixedLimits.PARSER;
                valid = longValue >= 0;
                break;
            }
            // Unlisted kinds, list kinds like 1 or 25 included, must pass a Long: 0L passes, and a
            // String here throws ClassCastException.
            default: {
                long longValue = (Long) value;
                ParseHelper parser = MixedLimits.PARSER;
                valid = longValue >= 0;
                break;
            }
        }
        return valid;
    }
}
