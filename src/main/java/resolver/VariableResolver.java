package resolver;

/** Looks a variable's value up by its name; an unknown name gives null. */
public interface VariableResolver {
    /**
     * A null result can't tell an unknown name from a variable holding null.
     */
    Object get(String variableName);
}
