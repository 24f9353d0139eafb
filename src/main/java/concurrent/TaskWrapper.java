/*
 * Adapts a Producer to java.lang.Runnable; run invokes the producer and discards the value it
 * returns.
 */
package concurrent;

import functions.Producer;

public final class TaskWrapper implements Runnable {
    public final Producer action;

    public TaskWrapper(int kind, Producer action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
