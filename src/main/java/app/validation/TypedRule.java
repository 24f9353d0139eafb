/*
 * An abstract class without members, present only as a base type.
 */
package app.validation;

public abstract class TypedRule {
}
