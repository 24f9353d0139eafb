/*
 * An empty final class with no members; it serves only as a type.
 */
package app.validation;

public final class Binding {
}
