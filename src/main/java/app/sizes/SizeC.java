/*
 * CappedQueue subclass that passes capacity straight through and adds nothing.
 */
package app.sizes;

import app.buffer.CappedQueue;

public final class SizeC extends CappedQueue {
    public SizeC(int capacity) {
        super(capacity);
    }
}
