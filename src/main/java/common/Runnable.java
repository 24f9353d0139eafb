/*
 * A single-method callback that takes one Object argument through invoke.
 */
package common;

public interface Runnable {
    void invoke(Object t);
}
