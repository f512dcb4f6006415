/*
 * Named CappedQueue type that takes its capacity from the constructor argument.
 */
package app.sizes;

import app.buffer.CappedQueue;

public final class SizeD extends CappedQueue {
    public SizeD(int capacity) {
        super(capacity);
    }
}
