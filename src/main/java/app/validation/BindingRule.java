/*
 * Holds a single Binding, fixed at construction, as a BindingBase.
 */
package app.validation;

public final class BindingRule extends BindingBase {
    public final Binding binding;

    public BindingRule(Binding binding) {
        this.binding = binding;
    }
}
