/*
 * Declares release-status data operations as Kotlin suspend functions seen from Java. Each
 * one-shot method takes a Continuation as its last argument and returns Object, which is either
 * the result or the coroutine suspension marker. Most methods key on a user id, often with entity
 * identifiers and a DownloadStatus2 value, and some take arrays of statuses or lists of ids. The
 * Flow-returning methods give a stream to collect instead.
 */
package app.data.dao;

import app.model.DownloadFailureReason;
import app.model.DownloadStatus2;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ReleaseDao3 {
    /**
     * progress is a plain int next to the status and failure reason, and the Unit-typed
     * continuation shows the call yields no value.
     */
    Object updateReleaseMeta(String userId, String entityId, String entityType, DownloadStatus2 status, DownloadFailureReason reason, int progress, Continuation<? super Unit> continuation);

    Object saveSearch(String userId, Continuation continuation);

    Object updateRelatedRelease(String userId, DownloadStatus2[] fromStatuses, DownloadStatus2 toStatus, Continuation continuation);

    Object saveReleaseRating(String userId, DownloadStatus2 status, Continuation continuation);

    /**
     * The observe methods return a Flow directly and take no continuation, unlike the one-shot
     * methods.
     */
    Flow observeGenres(String userId, List ids);

    Object updateReleaseIdentity(String userId, String entityId, String entityType, DownloadFailureReason reason, Continuation continuation);

    Object deleteFeatureRelease(String userId, String entityId, String entityType, DownloadStatus2 status, Continuation<? super Unit> continuation);

    Object updateByIds(DownloadStatus2[] statuses, String userId, Continuation continuation);

    Object updatePosition(String userId, String parentId, DownloadStatus2 status, Continuation continuation);

    Object updateRatings(String userId, DownloadStatus2 status, Continuation continuation);

    Object updateFeatureState(String userId, String parentId, DownloadStatus2 status, Continuation continuation);

    Flow observePosition(String userId, String entityId);

    Object saveReleaseMeta(String userId, DownloadStatus2 status, Continuation continuation);

    Flow observeReleases(String userId, DownloadStatus2[] statuses);

    /**
     * The raw Continuation leaves the result type undeclared here, whereas countReleases types its
     * continuation for an Integer.
     */
    Object countTracksForOtherUsers(String userId, String entityId, DownloadStatus2 status, Continuation continuation);

    Object updateRating(String userId, String parentId, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object deleteRecentReleases(String userId, String entityId, Continuation continuation);

    Object replaceRelatedReleases(String userId, String parentId, List ids, DownloadStatus2 status, Continuation continuation);

    Object updateSeriesLink(String userId, String entityId, Continuation continuation);

    Object deleteRelease(String userId, String entityId, String entityType, Continuation<? super Unit> continuation);

    /**
     * Takes an ArrayList rather than any List.
     */
    Object insertReleases(ArrayList entries, Continuation continuation);

    /**
     * The continuation is typed for an Integer, so the awaited result arrives boxed.
     */
    Object countReleases(String userId, String entityId, String entityType, Continuation<? super Integer> continuation);

    Object updateReleaseAvailability(String userId, String entityId, String entityType, DownloadStatus2 status, Continuation<? super Unit> continuation);

    /**
     * Returns a Flow and takes no continuation, so its result is collected rather than awaited.
     */
    Flow updateSeries(String userId, DownloadStatus2 status);

    Object updateDate(String userId, DownloadStatus2 status, Continuation continuation);

    Object updateGenre(String userId, String entityId, String entityType, DownloadStatus2 status, Continuation continuation);
}
