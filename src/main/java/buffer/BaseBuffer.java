/*
 * A base buffer that records a fixed capacity given at construction.
 */
package buffer;

public class BaseBuffer {
    public final int capacity;

    public BaseBuffer(int capacity) {
        this.capacity = capacity;
    }
}
