/*
 * Distinct type for a CappedQueue of the given capacity, with no added behavior.
 */
package app.sizes;

import app.buffer.CappedQueue;

public final class SizeA extends CappedQueue {
    public SizeA(int capacity) {
        super(capacity);
    }
}
