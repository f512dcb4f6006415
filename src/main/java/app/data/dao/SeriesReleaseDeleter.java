/*
 * Reusable delete statement that clears one series' series_release rows; the series id fills its
 * single placeholder, and an unknown series changes nothing.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class SeriesReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM series_release WHERE series_release.series_id = ?";
    }

    public SeriesReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
