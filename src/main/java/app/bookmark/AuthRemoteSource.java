/*
 * Declares remote bookmark operations as Kotlin suspend calls, each taking the caller's
 * continuation last. There are first-page and next-page fetches that finish with a Result of Unit,
 * a summary fetch that yields a Bookmark, and two submits that carry playback progress or a
 * position.
 */
package app.bookmark;

import app.model.Bookmark;
import app.model.Position;

import app.session2.UserIdFlow;

import kotlin.coroutines.Continuation;

import playback2.ActivePlaybackProgress;

import result.Result;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface AuthRemoteSource {
    Object fetchFirstPage(String str, String str2, Continuation<? super Result<Unit>> continuation);

    Object fetchNextPage(String str, String str2, Continuation<? super Result<Unit>> continuation);

    /**
     * Unlike the fetches, the two observers return a Flow directly and take no continuation.
     */
    Flow observeDetails(String str, UserIdFlow userIdFlow);

    Flow observeItems(String str, UserIdFlow userIdFlow);

    /**
     * Like the other suspending calls, this one takes the caller's continuation.
     */
    Object submitRequest(String str, String str2, ActivePlaybackProgress activePlaybackProgress, Continuation continuation);

    Object submitUpdate(String str, String str2, String str3, Position position, Continuation continuation);

    Object fetchSummary(String str, String str2, Continuation<? super Bookmark> continuation);
}
