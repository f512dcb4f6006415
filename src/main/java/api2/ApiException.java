/*
 * Checked exception carrying a message and the underlying cause.
 */
package api2;

public final class ApiException extends Exception {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
