/*
 * A mode number, set at construction, selects one branch in each of three methods: a value check,
 * a list check and a listener notification. Each method reads the mode on its own; mode 1, for
 * example, checks a non-negative Long, notifies onStopped, and in isValid takes the default
 * branch. A mode not listed in a switch falls to that switch's default, so dispatch never fails on
 * an unknown mode. The final mode is the only state an instance holds.
 */
package app.dispatch;

import java.util.List;

import app.validation.RuleDefaults;
import app.validation.SecondaryRules;

import checks.NullChecks;

public final class TaskDispatcher implements common.Runnable, rules.Predicate, rules.Validator
{
    /**
     * The only field, read by all three switching methods.
     */
    public final int mode;

    public TaskDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * Behaves exactly as TaskDispatcher(mode) with the same mode, since mode is the only field it
     * sets.
     */
    public TaskDispatcher(EventContext context, int index, int mode) {
        this.mode = mode;
    }

    /**
     * The mode fixes the expected type of value: Long for 1, 18 and 19, String for 11 and 12, and
     * Double for 28 and every other mode. A value of another type throws ClassCastException, and a
     * null Long or Double throws NullPointerException when unboxed.
     */
    @Override
    public boolean isValidValue(Object value) {
        switch (mode) {
                case 1: {
                    // Zero passes, so 0 and Long.MAX_VALUE are valid while -1 is not.
                    return ((Long) value).longValue() >= 0;
                }
                case 11: {
                    String text = (String) value;
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    // Needs at least one character: "a" passes, an empty string fails, and null
                    // throws NullPointerException on length().
                    return text.length() >= 1;
                }
                case 12: {
                    String text = (String) value;
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    return text.length() >= 1;
                }
                case 18: {
                    long longValue = (Long) value;
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    return longValue >= 0;
                }
                case 19: {
                    long longValue = (Long) value;
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    return longValue >= 0;
                }
                case 28: {
                    double doubleValue = (Double) value;
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    // Closed range: 0.0 and 1.0 pass, 0.5 passes, 1.5 fails, and NaN fails because
                    // both comparisons are false.
                    return doubleValue >= 0.0 && doubleValue <= 1.0;
                }
            default: {
                // Same bounds as mode 28, so every unlisted mode, including 0 and 2, needs a
                // Double between 0.0 and 1.0.
                double doubleValue = (Double) value;
                RuleDefaults defaults = SecondaryRules.DEFAULTS;
                return doubleValue >= 0.0 && doubleValue <= 1.0;
            }
        }
    }

    /**
     * Casts the target to PlaybackEventListener; modes 0 to 3 each make exactly one callback.
     */
    @Override
    public void invoke(Object target) {
        switch (this.mode) {
            case 0: {
                ((PlaybackEventListener) target).onPrepared();
                return;
            }
            case 1: {
                ((PlaybackEventListener) target).onStopped();
                return;
            }
            case 2: {
                ((PlaybackEventListener) target).onEnded();
                return;
            }
            case 3: {
                ((PlaybackEventListener) target).onSeekProcessed();
                return;
            }
            // Every other mode, negatives included, calls onStateChanging and then onStateChanged
            // on the same listener, always in that order.
            default: {
                PlaybackEventListener listener = (PlaybackEventListener) target;
                listener.onStateChanging();
                listener.onStateChanged();
                return;
            }
        }
    }

    /**
     * Every branch, the default included, passes the list to NullChecks.requireNonNullParam under
     * the name "it" and then requires a size of at least 1, so a one-element list passes and an
     * empty one fails whatever the mode.
     */
    @Override
    public boolean isValid(List list) {
        switch (mode) {
                case 2: {
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 3: {
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 4: {
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 6: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 7: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 8: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 9: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 10: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 13: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 14: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 15: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 16: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 17: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 20: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 21: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 22: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 23: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 24: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 25: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
                case 26: {
                    RuleDefaults defaults = SecondaryRules.DEFAULTS;
                    NullChecks.requireNonNullParam(list, "it");
                    return list.size() >= 1;
                }
            default: {
                RuleDefaults defaults = SecondaryRules.DEFAULTS;
                NullChecks.requireNonNullParam(list, "it");
                return list.size() >= 1;
            }
        }
    }
}
