/*
 * Declares the playback controls. Every method except play and observeState takes a trailing
 * continuation-style argument and returns Object, the Java shape of a Kotlin suspend function.
 * addToQueue, getPlaybackProgress and playFromContext complete with a Result.
 */
package playback2;

import app.logging.PlaybackCommand;
import app.model.Bookmark;

import result.Result;

public interface PlaybackInteractor {
    Object addToQueue(String itemId, String contextId, zf.d_2<? super Result<uf.x_2>> continuation);

    Object getPlaybackProgress(PlaybackCommand playbackCommand, zf.d_2<? super Result<uf.x_2>> continuation);

    Object pause(zf.d_2<? super uf.x_2> continuation);

    Object play(PlayRequest playRequest);

    Object playFromContext(String itemId, PlaybackSource playbackSource, PlaybackItemType playbackItemType, zf.d_2<? super Result<uf.x_2>> continuation);

    Object playTrack(String trackId, PlaybackCommand playbackCommand, PlaybackItemType playbackItemType, bg.c_2 continuationImpl);

    Object resume(zf.d_2<? super uf.x_2> continuation);

    vg.k_2 observeState();

    Object seekTo(int i, zf.d_2<? super uf.x_2> continuation);

    Object setPlaybackSpeed(String itemId, Bookmark bookmark, bg.c_2 continuationImpl);

    Object skipNext(zf.d_2<? super uf.x_2> continuation);

    Object skipPrevious(zf.d_2<? super uf.x_2> continuation);

    Object stop(zf.d_2<? super uf.x_2> continuation);
}
