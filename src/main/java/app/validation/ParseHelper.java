/*
 * An empty final class; several holders each keep their own instance as PARSER.
 */
package app.validation;

public final class ParseHelper {
}
