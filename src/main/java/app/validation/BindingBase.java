/*
 * An abstract class with no members, usable only as a base type.
 */
package app.validation;

public abstract class BindingBase {
}
