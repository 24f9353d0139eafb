/*
 * Pairs a name with a value fixed at construction; the value is read only through getValue.
 */
package variables;

/** A named value. */
public final class Variable {
    public final String name;
    private final Object value;

    public Variable(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
