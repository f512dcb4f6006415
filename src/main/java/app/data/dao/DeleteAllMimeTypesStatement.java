/*
 * Supplies the SQL for a reusable shared statement that removes every row of the mime_type table.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteAllMimeTypesStatement extends SharedSQLiteStatement {
    public DeleteAllMimeTypesStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM mime_type";
    }
}
