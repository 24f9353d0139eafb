/*
 * Indexes variables by name at construction; find returns null for unknown names.
 */
package variables;

import java.util.HashMap;
import java.util.Map;

/** Variables by name. */
public final class Variables {
    private final Map<String, Variable> byName = new HashMap<>();

    public Variables(Variable... variables) {
        for (Variable variable : variables) {
            // A later variable with a duplicate name replaces the earlier one.
            byName.put(variable.name, variable);
        }
    }

    public Variable find(String name) {
        return byName.get(name);
    }
}
