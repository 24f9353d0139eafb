/*
 * Holds one TypedConfig, fixed at construction, as a TypedRule subclass.
 */
package app.validation;

public final class TypedRuleHolder extends TypedRule {
    public final TypedConfig config;

    public TypedRuleHolder(TypedConfig config) {
        this.config = config;
    }
}
