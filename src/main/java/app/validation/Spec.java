/*
 * An empty final class without fields or methods, used purely as a type.
 */
package app.validation;

public final class Spec {
}
