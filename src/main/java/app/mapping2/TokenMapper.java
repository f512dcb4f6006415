package app.mapping2;

import app.sink.ChunkSinkAdapter;
import crypto.CryptoKeysImpl;
import playback2.PlaybackItem;
import playback2.ReleasePlaybackItem;

/**
 * Builds a ChunkSinkAdapter.Factory for release playback items from the item's track id and the
 * shared CryptoKeys arrays.
 */
public final class TokenMapper implements ResultMapper {
  public final CryptoKeys mapper;

  public TokenMapper(CryptoKeysImpl mapper) {
    this.mapper = mapper;
  }

  @Override
  public ChunkSinkAdapter.Factory map(final PlaybackItem item) {
    ChunkSinkAdapter.Factory t = null;
    String id;
    // A null item, an item that is not a ReleasePlaybackItem, or a release with no track id all
    // return null. Otherwise keyTwo is passed before keyOne, in the same order CredentialMapper
    // uses.
    if (item != null) {
    ReleasePlaybackItem release = item instanceof ReleasePlaybackItem ? (ReleasePlaybackItem) item : null;
    if (release != null) {
      id = release.getTrackId();
      if (id != null) {
        t = new ChunkSinkAdapter.Factory(id, CryptoKeys.Keys.keyTwo, CryptoKeys.Keys.keyOne);
        }
      }
    }
    return t;
  }
}
