/*
 * Shared Room statement that deletes the stream_context row for one user id and track id, with the
 * two values bound in that order.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StreamContextDeleteTrack extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM stream_context WHERE user_id = ? AND track_id = ?";
    }

    public StreamContextDeleteTrack(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
