/*
 * A single-method callback that receives an untyped payload through accept.
 */
package common;

public interface Observer {
    void accept(Object payload);
}
