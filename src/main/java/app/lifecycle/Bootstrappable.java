/*
 * Declares a single bootstrap operation that takes no arguments and returns nothing.
 */
package app.lifecycle;

public interface Bootstrappable {
    void bootstrap();
}
