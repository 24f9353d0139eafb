/*
 * An empty marker interface, passed as the owner to onCountReported.
 */
package app.dispatch;

public interface EventContext {
}
