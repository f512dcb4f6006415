/*
 * Separate CappedQueue type that only forwards its capacity to the base class.
 */
package app.sizes;

import app.buffer.CappedQueue;

public final class SizeB extends CappedQueue {
    public SizeB(int capacity) {
        super(capacity);
    }
}
