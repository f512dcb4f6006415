/*
 * Binds ReleaseGenreEntity objects into an insert on release_genre so Room can insert them in
 * batches.
 */
package app.data.dao;

import app.data.ReleaseGenreEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GenreInsertionAdapter extends EntityInsertionAdapter {
    public GenreInsertionAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or primary key overwrite the stored
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `release_genre` (`release_id`,`genre`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReleaseGenreEntity releaseGenreEntity = (ReleaseGenreEntity) obj;
        // Bind positions follow the column list: release id at 1 and genre at 2.
        statement.bindString(1, releaseGenreEntity.getReleaseId());
        statement.bindString(2, releaseGenreEntity.getGenre());
    }
}
