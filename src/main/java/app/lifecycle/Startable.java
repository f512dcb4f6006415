/*
 * Declares a single start operation that takes no arguments and returns nothing.
 */
package app.lifecycle;

public interface Startable {
    void start();
}
