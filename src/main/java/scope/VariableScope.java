package scope;

import variables.Variables;

/** The variables visible in one scope. */
public final class VariableScope {
    public final Variables variables;

    /**
     * Keeps the given Variables by reference; null is not rejected.
     */
    public VariableScope(Variables variables) {
        this.variables = variables;
    }
}
