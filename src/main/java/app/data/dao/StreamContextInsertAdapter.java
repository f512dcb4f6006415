/*
 * Room insertion adapter that writes a StreamContextEntity into stream_context. A row with the
 * same key is replaced instead of causing a conflict.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.StreamContextEntity;
import androidx.room.EntityInsertionAdapter;

public final class StreamContextInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        StreamContextEntity streamContextEntity = (StreamContextEntity) obj;
        // The binding order of user id, track id and context must match the column order in
        // createQuery.
        sqliteStatement.bindString(1, streamContextEntity.getUserId());
        sqliteStatement.bindString(2, streamContextEntity.getTrackId());
        sqliteStatement.bindString(3, streamContextEntity.getContext());
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites any row whose key conflicts with the new row.
        return "INSERT OR REPLACE INTO `stream_context` (`user_id`,`track_id`,`context`) VALUES (?,?,?)";
    }

    public StreamContextInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }
}
