/*
 * Callbacks for sync start, finish and error; the boolean marks a full sync.
 */
package api;

import app.model.ReaderItemTag;

public interface SyncStateListener {

    void onSyncStarted(boolean fullSync);
    void onSyncFinished(boolean fullSync);

    void onSyncError(ReaderItemTag throwable);
}
