/*
 * Holds one static method whose body is empty.
 */
package app.notification;

public final class NotificationDefaults {

    /**
     * Does nothing.
     */
    public static void noop() {}
}
