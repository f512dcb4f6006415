/*
 * Gives access to an auth token that can be refreshed, read directly, or observed as a pending
 * task.
 */
package app.auth4;

import tasks.PendingTask;

public interface AuthSession {
    void refresh();

    String getToken();

    PendingTask<String> observeToken();
}
