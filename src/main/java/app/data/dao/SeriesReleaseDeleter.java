package app.data.dao;

/**
 * Removes all series_release rows for one series id at once.
 */
public final class SeriesReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM series_release WHERE series_release.series_id = ?";
    }

    public SeriesReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
