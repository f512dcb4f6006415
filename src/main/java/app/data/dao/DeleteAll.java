/*
 * Reusable Room statement that deletes every row in the download table; it binds no arguments.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class DeleteAll extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM download";
    }

    public DeleteAll(RoomDatabase database) {
        super(database);
    }
}
