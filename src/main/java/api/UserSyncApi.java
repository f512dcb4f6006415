/*
 * Declares the sync side: flows of pending and selected user changes, suspending calls to fetch
 * changes and post an action, and two switches that enable or pause syncing. postUserAction
 * reports its outcome as a Result.
 */
package api;

import app.model.ReaderItemConfig;
import app.model.ReaderMode;
import app.model.ReleaseBundle;
import app.release.ReleaseSelectionCriteria;

import result.Result;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface UserSyncApi {

    Flow<ReleaseBundle> getPendingActions();

    Flow<ReleaseBundle> getUserChanges(ReleaseSelectionCriteria selector);

    Object fetchUserChanges(Continuation<? super Unit> continuation);

    Object postUserAction(String releaseId, ReaderMode action, Continuation<? super Result<ReaderItemConfig>> continuation);

    void setSyncEnabled(boolean enabled);
    void setSyncPaused(boolean paused);
}
