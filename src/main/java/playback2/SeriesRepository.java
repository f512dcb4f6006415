/*
 * Two suspend-style lookups: fetchProfile completes with a Result of SignedStream for an id,
 * fetchSeries with a Result of PlaybackResource.
 */
package playback2;

import app.model.PlaybackResource;
import app.model.SignedStream;

import result.Result;

public interface SeriesRepository {
    Object fetchProfile(String id, kotlin.coroutines.Continuation<? super Result<SignedStream>> continuation);

    Object fetchSeries(String seriesId, String itemId, PlaybackSource playbackSource, kotlin.coroutines.Continuation<? super Result<PlaybackResource>> continuation);
}
