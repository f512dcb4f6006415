/*
 * Checked exception that carries only a message; the load and not-found exceptions extend it.
 */
package app.bridge;

public class ResourceException extends Exception {
    public ResourceException(String message) {
        super(message);
    }
}
