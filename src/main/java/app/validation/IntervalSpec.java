/*
 * Groups a required duration with optional tags, label, extras, offset and name in one immutable
 * record of public final fields. It also exposes shared constants that are built once when the
 * class loads.
 */
package app.validation;

import builders.ValueBuilders;
import core.Entity;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import util.Checks;
import values.Value;

public final class IntervalSpec implements Entity {
    /**
     * Built at field declaration, so it is ready before the static block below runs.
     */
    public static final Converter NINE_ZERO = new Converter(9, 0);
    public static final Value ZERO;
    public static final Handler FOUR;
    public static final Handler FIVE;
    public static final Handler SEVEN;
    public static final Handler EIGHT;
    public static final Handler TEN;
    public static final Handler TWELVE;
    public static final Mapper ORIGIN;
    public final Value duration;
    public final List tags;
    public final String label;
    public final List extras;
    public final Value offset;
    public final String name;

    static {
        ConcurrentHashMap map = Value.cache;
        // Shared constant for the long value 0, created through ValueBuilders before any instance
        // exists.
        ZERO = ValueBuilders.constant(0L);
        FOUR = new Handler(4);
        FIVE = new Handler(5);
        SEVEN = new Handler(7);
        EIGHT = new Handler(8);
        TEN = new Handler(10);
        TWELVE = new Handler(12);
        ORIGIN = Mapper.DEFAULT;
    }

    public IntervalSpec(Value duration, List tags, String label, List extras, Value offset, String name) {
        // Only duration is checked before assignment; the other five fields accept null as given.
        Checks.checkParameterNotNull(duration, "duration");
        this.duration = duration;
        this.tags = tags;
        this.label = label;
        this.extras = extras;
        this.offset = offset;
        this.name = name;
    }
}
