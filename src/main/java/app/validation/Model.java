/*
 * An empty final class with no fields or methods, used only as a type.
 */
package app.validation;

public final class Model {
}
