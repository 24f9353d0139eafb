/*
 * A marker interface with no methods, used only as a type.
 */
package app.api.internal;

public interface DialogListener {
}
