package playback2;

import app.logging.PlaybackCommand;
import app.model.Bookmark;

import result.Result;

public interface ReleaseDataSource {
    Object fetchAll(zf.d_2<? super Result<uf.x_2>> continuation);

    Object fetchById(int i, zf.d_2<? super Result<uf.x_2>> continuation);

    Object fetchRelease(PlaybackCommand playbackCommand, zf.d_2<? super Result<uf.x_2>> continuation);

    /**
     * The nullable trailing parameters can be left out through DefaultImpls.loadPlaylist.
     */
    Object loadPlaylist(String playlistId, boolean play, PlaybackCommand playbackCommand, Integer index, PlaybackSource playbackSource, zf.d_2<? super Result<uf.x_2>> continuation);

    Object refresh(zf.d_2<? super uf.x_2> continuation);

    Object updateStatus(String itemId, Bookmark bookmark, zf.d_2<? super Result<uf.x_2>> continuation);

    public static final class DefaultImpls {
        // Bits 4, 8 and 16 of the mask replace the matching arguments with null.
        public static Object loadPlaylist(ReleaseDataSource releaseDataSource, String playlistId, boolean play, PlaybackCommand playbackCommand, Integer index, PlaybackSource playbackSource, zf.d_2 continuation, int mask) {
            // Bits 1 and 2 are never checked, so playlistId and play always pass through
            // unchanged.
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
            // The call goes through the interface, so the implementation receives the nulls. For
            // example, mask 12 (4 + 8) nulls only playbackCommand and index.
            return releaseDataSource.loadPlaylist(playlistId, play, commandArgument, indexArgument, playbackSource, continuation);
        }
    }
}
