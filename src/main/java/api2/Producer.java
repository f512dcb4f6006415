/*
 * Declares a nested marker interface and one method returning an EnvelopeCallback.
 */
package api2;

public interface Producer<T, R> {
    public interface Marker {
    }

    EnvelopeCallback produce();
}
