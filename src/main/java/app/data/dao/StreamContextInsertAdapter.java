package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.StreamContextEntity;

public final class StreamContextInsertAdapter extends x1.i_2 {
    @Override
    public final void d(SupportSQLiteStatement sqliteStatement, Object obj) {
        StreamContextEntity streamContextEntity = (StreamContextEntity) obj;
        sqliteStatement.bindString(1, streamContextEntity.userId);
        sqliteStatement.bindString(2, streamContextEntity.trackId);
        sqliteStatement.bindString(3, streamContextEntity.context);
    }

    @Override
    public final String b() {
        // OR REPLACE overwrites a row that conflicts on a unique constraint instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `stream_context` (`user_id`,`track_id`,`context`) VALUES (?,?,?)";
    }

    public StreamContextInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase, i);
    }
}
