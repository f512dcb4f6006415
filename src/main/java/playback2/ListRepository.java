/*
 * Declares two flows and three suspend-style operations; each operation takes a Kotlin
 * continuation last and returns Object, the Java shape of a Kotlin suspend function.
 */
package playback2;

import app.model.Track;
import app.session2.UserIdFlow;

import java.util.List;

import result.Result;

public interface ListRepository {
    kotlinx.coroutines.flow.Flow<Float> observeReleases(UserIdFlow userIdFlow);

    kotlinx.coroutines.flow.Flow<Integer> observeCount();

    /**
     * Stores the playback speed of the user with the given id.
     */
    Object updateProgress(String id, float playbackSpeed, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object setPlaybackSpeed(int index, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    /**
     * Completes with a Result holding a list of Track for the given id.
     */
    Object fetchReleases(String id, kotlin.coroutines.Continuation<? super Result<? extends List<Track>>> continuation);
}
