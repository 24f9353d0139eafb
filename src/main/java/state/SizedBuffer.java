/*
 * BaseBuffer built with a given capacity, plus a public mutable long position.
 */
package state;

import buffer.BaseBuffer;

public final class SizedBuffer extends BaseBuffer {
    public long position;

    public SizedBuffer(int capacity) {
        super(capacity);
    }
}
