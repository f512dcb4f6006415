package app.data;

import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

public final class ProtectionDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String b() {
        // Removes every protection row of one release; binds one argument.
        return "DELETE FROM release_technical_protection WHERE release_id = ?";
    }

    public ProtectionDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
