/*
 * Contract for a startable, stoppable component that exposes an opaque Session marker.
 */
package app.callback;

public interface Callbacks {
    Session session();
    void start();
    void stop();

    interface Session {
    }
}
