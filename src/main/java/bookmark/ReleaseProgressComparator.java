/*
 * Orders Bookmark objects by a float read from their position: the release position for playback
 * positions and the reader position ratio for reader positions. Both kinds are compared on one
 * scale, so a mixed list interleaves by raw value.
 */
package bookmark;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import app.model.Bookmark;
import app.model.Position2;

import series.SeriesBundleMapper;

/** Orders bookmarks by their progress value. */
public final class ReleaseProgressComparator<T> implements Comparator {
  @Override
  public final int compare(Object o, Object o1) {
    Float f = null;
    Float f2 = null;
    Position2 be = ((Bookmark) o).getPosition();
    if (be instanceof Position2.PlaybackPosition) {
      f = Float.valueOf(((Position2.PlaybackPosition) be).getReleasePosition());
    } else if (be instanceof Position2.ReaderPosition) {
      f = Float.valueOf(((Position2.ReaderPosition) be).getReaderPositionRatio());
    } else {
      // Any other Position2 subtype, or a null position, throws here.
      throw new NoWhenBranchMatchedException();
    }
    Float valueOf = Float.valueOf(f.floatValue());
    Position2 be2 = ((Bookmark) o1).getPosition();
    if (be2 instanceof Position2.PlaybackPosition) {
      f2 = Float.valueOf(((Position2.PlaybackPosition) be2).getReleasePosition());
    } else if (be2 instanceof Position2.ReaderPosition) {
      f2 = Float.valueOf(((Position2.ReaderPosition) be2).getReaderPositionRatio());
    } else {
      throw new NoWhenBranchMatchedException();
    }
    // Float ordering applies: 0.25 sorts before 0.5, -0.0 before 0.0, and NaN after every number.
    return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, Float.valueOf(f2.floatValue()));
  }
}
