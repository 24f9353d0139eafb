/*
 * An abstract class with no members, serving purely as a base type.
 */
package app.validation;

public abstract class SpecRule {
}
