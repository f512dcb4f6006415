/*
 * Reads the first row of a prepared query into a ReleaseTrackProgressRecord. The release_id column
 * becomes its release id, and the other twelve columns build its MediaProgressEntity, which holds
 * local and remote versions of the position, change time, selector and ratio. Columns are looked
 * up by name, so all thirteen must be present. An empty result yields null, and the cursor and the
 * query are released after the single run.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.MediaProgressEntity;
import app.data.ReleaseTrackProgressRecord;
import converters.Converters;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReadingPositionQuery implements Callable<ReleaseTrackProgressRecord> {
    public final RoomSQLiteQuery sql;
    public final MediaProgressDaoImpl dao;

    public ReadingPositionQuery(MediaProgressDaoImpl dao, RoomSQLiteQuery sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public ReleaseTrackProgressRecord call() throws Exception {
        ReleaseTrackProgressRecord releaseTrackProgressRecord;
        // Converters is read from the dao once and serves both timestamp columns.
        Converters converters = this.dao.__converters;
        Cursor cursor = DBUtil.query(this.dao.__db, this.sql, false);
        try {
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int positionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position_type");
            int localChangedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_changed_at");
            int remoteChangedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_changed_at");
            int localPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_position");
            int remotePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position");
            int localSelectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_selector");
            int localRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_ratio");
            int remoteSelectorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_selector");
            int remoteRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_ratio");
            int releaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            // Only the first row is read; later rows are ignored.
            if (cursor.moveToFirst()) {
                // The columns release_id, user_id, entity_id and entity_type are read without an
                // isNull check; every other column maps NULL to null.
                String releaseId = cursor.getString(releaseIdIndex);
                String userId = cursor.getString(userIdIndex);
                String entityId = cursor.getString(entityIdIndex);
                String entityType = cursor.getString(entityTypeIndex);
                String positionType = cursor.isNull(positionTypeIndex) ? null : cursor.getString(positionTypeIndex);
                // Timestamps are stored as text and parsed into OffsetDateTime by
                // Converters.parseOffsetDateTime, the local one here and the remote one inside the
                // constructor call.
                String localChangedAtText = cursor.isNull(localChangedAtIndex) ? null : cursor.getString(localChangedAtIndex);
                converters.getClass();
                OffsetDateTime localChangedAt = Converters.parseOffsetDateTime(localChangedAtText);
                String remoteChangedAtText = cursor.isNull(remoteChangedAtIndex) ? null : cursor.getString(remoteChangedAtIndex);
                // Positions are boxed as Integer and ratios as Float so that NULL stays null
                // rather than 0, and the arguments follow the column lookup order, with each
                // selector before its ratio.
                releaseTrackProgressRecord = new ReleaseTrackProgressRecord(releaseId, new MediaProgressEntity(userId, entityId, entityType, positionType, localChangedAt, Converters.parseOffsetDateTime(remoteChangedAtText), cursor.isNull(localPositionIndex) ? null : Integer.valueOf(cursor.getInt(localPositionIndex)), cursor.isNull(remotePositionIndex) ? null : Integer.valueOf(cursor.getInt(remotePositionIndex)), cursor.isNull(localSelectorIndex) ? null : cursor.getString(localSelectorIndex), cursor.isNull(localRatioIndex) ? null : Float.valueOf(cursor.getFloat(localRatioIndex)), cursor.isNull(remoteSelectorIndex) ? null : cursor.getString(remoteSelectorIndex), cursor.isNull(remoteRatioIndex) ? null : Float.valueOf(cursor.getFloat(remoteRatioIndex))));
            } else {
                releaseTrackProgressRecord = null;
            }
            return releaseTrackProgressRecord;
        } finally {
            cursor.close();
            this.sql.release();
        }
    }
}
