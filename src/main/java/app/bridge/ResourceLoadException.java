/*
 * Final checked subtype of ResourceException that carries only a message.
 */
package app.bridge;

public final class ResourceLoadException extends ResourceException {
    public ResourceLoadException(String message) {
        super(message);
    }
}
