/*
 * Declares six suspend-style release operations that each take a continuation last and return
 * Object; five complete with a Result of Unit, refresh with plain Unit. DefaultImpls.loadPlaylist
 * supports calls that leave out the optional command, index and source.
 */
package playback2;

import app.logging.PlaybackCommand;
import app.model.Bookmark;

import result.Result;

public interface ReleaseDataSource {
    Object fetchAll(kotlin.coroutines.Continuation<? super Result<kotlin.Unit>> continuation);

    Object fetchById(int i, kotlin.coroutines.Continuation<? super Result<kotlin.Unit>> continuation);

    Object fetchRelease(PlaybackCommand playbackCommand, kotlin.coroutines.Continuation<? super Result<kotlin.Unit>> continuation);

    Object loadPlaylist(String playlistId, boolean play, PlaybackCommand playbackCommand, Integer index, PlaybackSource playbackSource, kotlin.coroutines.Continuation<? super Result<kotlin.Unit>> continuation);

    Object refresh(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    Object updateStatus(String itemId, Bookmark bookmark, kotlin.coroutines.Continuation<? super Result<kotlin.Unit>> continuation);

    public static final class DefaultImpls {
        // Bits 4, 8 and 16 of the mask replace the matching arguments with null.
        public static Object loadPlaylist(ReleaseDataSource releaseDataSource, String playlistId, boolean play, PlaybackCommand playbackCommand, Integer index, PlaybackSource playbackSource, kotlin.coroutines.Continuation continuation, int mask) {
            // Example: mask 12 (4 | 8) nulls the command and the index but keeps playbackSource;
            // bits 1 and 2 change nothing, so playlistId and play always pass through.
            if ((mask & 4) != 0) {
                playbackCommand = null;
            }
            PlaybackCommand commandArgument = playbackCommand;
            if ((mask & 8) != 0) {
                index = null;
            }
            Integer indexArgument = index;
            if ((mask & 16) != 0) {
                playbackSource = null;
            }
            // The call goes through the interface, so the implementation's own loadPlaylist runs
            // with the adjusted arguments.
            return releaseDataSource.loadPlaylist(playlistId, play, commandArgument, indexArgument, playbackSource, continuation);
        }
    }
}
