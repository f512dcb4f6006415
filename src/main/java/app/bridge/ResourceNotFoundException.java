/*
 * Final checked subtype of ResourceException that carries only a message.
 */
package app.bridge;

public final class ResourceNotFoundException extends ResourceException {
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
