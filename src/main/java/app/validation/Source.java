/*
 * An empty final class with no fields or methods; it exists only as a type.
 */
package app.validation;

public final class Source {
}
