/*
 * Supplies Room's entity insertion adapter with the SQL and bindings for writing
 * ReleaseAlternateEntity rows into release_alternate.
 */
package app.data.dao;

import app.data.ReleaseAlternateEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReleaseAlternateInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR REPLACE lets an insert that collides with an existing row's unique key overwrite that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `release_alternate` (`alternate_release_id`,`type`,`source_release_id`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // The cast means only ReleaseAlternateEntity objects can be bound. Bind indices 1 to 3
        // follow the column order in createQuery.
        ReleaseAlternateEntity releaseAlternateEntity = (ReleaseAlternateEntity) obj;
        sqliteStatement.bindString(1, releaseAlternateEntity.getAlternateReleaseId());
        sqliteStatement.bindString(2, releaseAlternateEntity.getType());
        sqliteStatement.bindString(3, releaseAlternateEntity.getSourceReleaseId());
    }

    public ReleaseAlternateInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
    }
}
