/*
 * Holds one Spec, fixed at construction, as a SpecRule subclass.
 */
package app.validation;

public final class SpecHolderRule extends SpecRule {
    public final Spec spec;

    public SpecHolderRule(Spec spec) {
        this.spec = spec;
    }
}
