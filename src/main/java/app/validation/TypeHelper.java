/*
 * An empty final class; several template holders each keep their own instance.
 */
package app.validation;

public final class TypeHelper {
}
