/*
 * Shared Room statement that deletes every row in stream_context. Room compiles it once and reuses
 * it across acquire and release calls.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StreamContextDeleteAll extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM stream_context";
    }

    public StreamContextDeleteAll(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
