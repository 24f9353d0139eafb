/*
 * Holds one Source, fixed at construction, as a SourceRule subclass.
 */
package app.validation;

public final class SourceRefRule extends SourceRule {
    public final Source source;

    public SourceRefRule(Source source) {
        this.source = source;
    }
}
