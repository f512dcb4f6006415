/*
 * A task with one no-argument run method; T appears in no method.
 */
package callback;

public interface Task<T> {
    void run();
}
