/*
 * Holds a fixed array of the two release types, AUDIO_BOOK and PODCAST.
 */
package app.model;

public final class ContentTypeSets {
    public static final ReleaseType[] contentTypes;

    static {
        contentTypes = new ReleaseType[]{
                ReleaseType.AUDIO_BOOK,
                ReleaseType.PODCAST
        };
    }
}
