/*
 * constant returns one cached Value per object, building it on the first request.
 */
package builders;

import values.Value;

public final class ValueBuilders {
    public static Value constant(Object value) {
        return (Value) Value.cache.computeIfAbsent(value, Value::new);
    }
}
