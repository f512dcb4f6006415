/*
 * Immutable holder for a single millisecond count, set once at construction.
 */
package app.coroutine.dispatch;

public final class Deadline {
    public final long millis;

    public Deadline(long millis) {
        this.millis = millis;
    }
}
