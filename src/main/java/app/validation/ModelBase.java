/*
 * An abstract class with no members, serving only as a base type.
 */
package app.validation;

public abstract class ModelBase {
}
