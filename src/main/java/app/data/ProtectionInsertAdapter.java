/*
 * Writes ReleaseTechnicalProtectionEntity objects as (release_id, protection) rows for the batch
 * inserts run by InsertProtectionsCallable.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
public final class ProtectionInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that breaks a table constraint instead of failing the
        // whole insert.
        return "INSERT OR IGNORE INTO `release_technical_protection` (`release_id`,`protection`) VALUES (?,?)";
    }

    public ProtectionInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ReleaseTechnicalProtectionEntity releaseTechnicalProtectionEntity = (ReleaseTechnicalProtectionEntity) obj;
        statement.bindString(1, releaseTechnicalProtectionEntity.getReleaseId());
        statement.bindString(2, releaseTechnicalProtectionEntity.getProtection());
    }
}
