/*
 * Contract for turning a playback item into a chunk sink factory.
 */
package app.mapping2;

import app.sink.ChunkSinkAdapter;
import playback2.PlaybackItem;

public interface ResultMapper {

  ChunkSinkAdapter.Factory map(PlaybackItem item);
}
