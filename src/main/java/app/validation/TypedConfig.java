/*
 * A final class with no fields or methods, present only as a type.
 */
package app.validation;

public final class TypedConfig {
}
