/*
 * Exposes only getters, so items are read-only through this interface.
 */
package playback2;

public interface PlaybackItem {
    String getItemId();

    int getDuration();

    PlaybackSource getQuality();

    boolean isAvailable();

    int getProgress();

    String getTitle();

    PlaybackItemType getSource();
}
