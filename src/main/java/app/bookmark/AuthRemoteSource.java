package app.bookmark;

import app.model.Bookmark;
import app.model.Position;

import app.session2.UserIdFlow;

import kotlin.coroutines.Continuation;

import playback2.ActivePlaybackProgress;

import result.Result;

import sources.FlowSource;

import kotlin.Unit;

/**
 * Suspending calls take a continuation and return an Object, which may be the suspension marker
 * instead of a result.
 */
public interface AuthRemoteSource {
    Object fetchFirstPage(String str, String str2, Continuation<? super Result<Unit>> continuation);

    Object fetchNextPage(String str, String str2, Continuation<? super Result<Unit>> continuation);

    FlowSource observeDetails(String str, UserIdFlow userIdFlow);

    FlowSource observeItems(String str, UserIdFlow userIdFlow);

    /**
     * This call takes a specific continuation class, not a general Continuation.
     */
    Object submitRequest(String str, String str2, ActivePlaybackProgress activePlaybackProgress, CreateCarModeBookmarkContinuation createCarModeBookmarkContinuation);

    Object submitUpdate(String str, String str2, String str3, Position position, Continuation continuation);

    Object fetchSummary(String str, String str2, Continuation<? super Bookmark> continuation);
}
