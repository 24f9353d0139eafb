/*
 * Holds one Model, fixed at construction, as a ModelBase subclass.
 */
package app.validation;

public final class ModelHolder extends ModelBase {
    public final Model model;

    public ModelHolder(Model model) {
        this.model = model;
    }
}
