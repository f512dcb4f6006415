/*
 * Reads at most one progress row and returns it as a ReleaseTrackProgressRecord. The record pairs
 * a release id with a MediaProgressEntity built from the other twelve columns. Columns are
 * resolved by name and the first row is converted. The cursor and the query are both released when
 * the call ends, and an empty result returns null.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.MediaProgressEntity;
import app.data.ReleaseTrackProgressRecord;
import converters.Converters;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class PositionLoader implements Callable {
    public final MediaProgressDaoImpl dao;

    public final RoomSQLiteQuery statement;

    public PositionLoader(MediaProgressDaoImpl mediaProgressDaoImpl, RoomSQLiteQuery query) {
        this.dao = mediaProgressDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.dao.__db;
        Cursor cursor = DBUtil.query(roomDatabase, this.statement, false);
        try {
            // Thirteen columns are looked up by name, and if any one is missing
            // getColumnIndexOrThrow throws before a row is read.
            int user_id = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int entity_id = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entity_type = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int position_type = CursorUtil.getColumnIndexOrThrow(cursor, "position_type");
            int local_position_changed_at = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_changed_at");
            int remote_position_changed_at = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_changed_at");
            int local_position = CursorUtil.getColumnIndexOrThrow(cursor, "local_position");
            int remote_position = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position");
            int local_position_selector = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_selector");
            int local_position_ratio = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_ratio");
            int remote_position_selector = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_selector");
            int remote_position_ratio = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_ratio");
            int release_id = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            ReleaseTrackProgressRecord releaseTrackProgressRecord = null;
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // releaseId, userId, entityId and entityType are read without isNull checks, while
                // every other column maps NULL to null.
                String releaseId = cursor.getString(release_id);
                String userId = cursor.getString(user_id);
                String entityId = cursor.getString(entity_id);
                String entityType = cursor.getString(entity_type);
                String positionType = cursor.isNull(position_type) ? null : cursor.getString(position_type);
                // Timestamps are stored as text and converted by Converters.toOffsetDateTime. A
                // NULL column passes null into that conversion.
                String localChangedAtText = cursor.isNull(local_position_changed_at) ? null : cursor.getString(local_position_changed_at);
                OffsetDateTime localChangedAt = Converters.toOffsetDateTime(localChangedAtText);
                String remoteChangedAtText = cursor.isNull(remote_position_changed_at) ? null : cursor.getString(remote_position_changed_at);
                // The integer and float columns go through isNull first because getInt and
                // getFloat return primitives. A NULL local_position therefore becomes a null
                // Integer rather than a number, and a NULL remote_position_ratio becomes a null
                // Float. The remote timestamp is converted the same way as the local one.
                releaseTrackProgressRecord = new ReleaseTrackProgressRecord(releaseId, new MediaProgressEntity(userId, entityId, entityType, positionType, localChangedAt, Converters.toOffsetDateTime(remoteChangedAtText), cursor.isNull(local_position) ? null : Integer.valueOf(cursor.getInt(local_position)), cursor.isNull(remote_position) ? null : Integer.valueOf(cursor.getInt(remote_position)), cursor.isNull(local_position_selector) ? null : cursor.getString(local_position_selector), cursor.isNull(local_position_ratio) ? null : Float.valueOf(cursor.getFloat(local_position_ratio)), cursor.isNull(remote_position_selector) ? null : cursor.getString(remote_position_selector), cursor.isNull(remote_position_ratio) ? null : Float.valueOf(cursor.getFloat(remote_position_ratio))));
            }
            return releaseTrackProgressRecord;
        } finally {
            cursor.close();
            // The query is released alongside the cursor close, also when mapping throws.
            this.statement.release();
        }
    }
}
