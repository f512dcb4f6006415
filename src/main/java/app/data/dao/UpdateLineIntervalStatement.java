/*
 * Supplies the shared UPDATE that sets one user's line_interval. Placeholder 1 takes the interval
 * text and placeholder 2 the user id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateLineIntervalStatement extends SharedSQLiteStatement {
    public UpdateLineIntervalStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE reader_theme SET line_interval = ? WHERE user_id = ?";
    }
}
