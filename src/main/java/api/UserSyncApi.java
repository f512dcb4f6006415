package api;

import app.model.ReaderItemConfig;
import app.model.UserAction;
import app.release.ReleaseSelectionCriteria;

import result.Result;

import kotlin.Unit;

import streams.FlowSource;

import kotlin.coroutines.Continuation;

/**
 * Suspending methods take the continuation last and return either their value or the suspension
 * marker.
 */
public interface UserSyncApi {

    FlowSource getPendingActions();

    FlowSource getUserChanges(ReleaseSelectionCriteria selector);

    Object fetchUserChanges(Continuation<? super Unit> continuation);

    Object postUserAction(String releaseId, UserAction action, Continuation<? super Result<ReaderItemConfig>> continuation);

    void setSyncEnabled(boolean enabled);
    void setSyncPaused(boolean paused);
}
