package app.data;

import b2.SupportSQLiteStatement;
import x1.RoomDatabase;
import x1.i_2;

public final class ProtectionInsertAdapter extends i_2 {
    @Override
    public final String b() {
        // OR IGNORE skips a row that would break a uniqueness constraint instead of failing, so
        // repeated inserts do not throw.
        return "INSERT OR IGNORE INTO `release_technical_protection` (`release_id`,`protection`) VALUES (?,?)";
    }

    public ProtectionInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase, i);
    }

    @Override
    public final void d(SupportSQLiteStatement statement, Object obj) {
        ReleaseTechnicalProtectionEntity releaseTechnicalProtectionEntity = (ReleaseTechnicalProtectionEntity) obj;
        // Bind positions must follow the column order in the statement.
        statement.l(1, releaseTechnicalProtectionEntity.releaseId);
        statement.l(2, releaseTechnicalProtectionEntity.protection);
    }
}
