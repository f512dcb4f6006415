package bookmark;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

import app.model.Bookmark;
import app.model.Position;

import series.SeriesBundleMapper;

/** Orders bookmarks by their progress value. */
public final class ReleaseProgressComparator<T> implements Comparator {
  /**
   * Playback bookmarks are compared by releasePosition and reader bookmarks by
   * readerPositionRatio. A mixed list is therefore ordered by the raw float values.
   */
  @Override
  public final int compare(Object o, Object o1) {
    Float f = null;
    Float f2 = null;
    Position be = ((Bookmark) o).position;
    if (be instanceof Position.PlaybackPosition) {
      f = Float.valueOf(((Position.PlaybackPosition) be).releasePosition);
    } else if (be instanceof Position.ReaderPosition) {
      f = Float.valueOf(((Position.ReaderPosition) be).readerPositionRatio);
    } else {
      // Any other Position subtype throws instead of comparing.
      throw new NoWhenBranchMatchedException();
    }
    Float valueOf = Float.valueOf(f.floatValue());
    Position be2 = ((Bookmark) o1).position;
    if (be2 instanceof Position.PlaybackPosition) {
      f2 = Float.valueOf(((Position.PlaybackPosition) be2).releasePosition);
    } else if (be2 instanceof Position.ReaderPosition) {
      f2 = Float.valueOf(((Position.ReaderPosition) be2).readerPositionRatio);
    } else {
      throw new NoWhenBranchMatchedException();
    }
    return SeriesBundleMapper.compareValues(valueOf, Float.valueOf(f2.floatValue()));
  }
}
