/*
 * Holds the reusable statement that deletes all protection rows of one release;
 * DeleteProtectionsCallable binds the release id to its single parameter.
 */
package app.data;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ProtectionDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM release_technical_protection WHERE release_id = ?";
    }

    public ProtectionDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
