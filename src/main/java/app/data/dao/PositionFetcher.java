/*
 * Runs a prepared query and maps its first row to a ReleaseTrackProgressRecord, which pairs
 * release_id with a MediaProgressEntity made from the user, entity, position-type, change-time,
 * position, selector and ratio columns. When the cursor has no row the result is null. The change
 * times are parsed into OffsetDateTime through Converters, and the nullable integer and float
 * columns are boxed so that NULL survives. The cursor is closed and the query released in the
 * finally block of call itself, so an instance is meant for a single call.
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

public final class PositionFetcher implements Callable<ReleaseTrackProgressRecord> {
    public final RoomSQLiteQuery roomParams;
    public final MediaProgressDaoImpl owner;

    public PositionFetcher(final MediaProgressDaoImpl owner, final RoomSQLiteQuery roomParams) {
        this.owner = owner;
        this.roomParams = roomParams;
    }

    @Override
    public final ReleaseTrackProgressRecord call() throws Exception {
        RoomDatabase db = this.owner.__db;
        Converters converters = this.owner.__converters;
        RoomSQLiteQuery roomParams = this.roomParams;

        Cursor c3 = DBUtil.query(db, roomParams, false);
        // The record is set on both branches: to the mapped record when a first row exists, and to
        // null otherwise.
        ReleaseTrackProgressRecord temp;
        try {
            // Every column index is resolved up front. A missing column throws at this point, and
            // the finally block still closes the cursor and releases the query.
            int _son1 = CursorUtil.getColumnIndexOrThrow(c3, "user_id");
            int _son2 = CursorUtil.getColumnIndexOrThrow(c3, "entity_id");
            int _son3 = CursorUtil.getColumnIndexOrThrow(c3, "entity_type");
            int _son4 = CursorUtil.getColumnIndexOrThrow(c3, "position_type");
            int _son5 = CursorUtil.getColumnIndexOrThrow(c3, "local_position_changed_at");
            int _son6 = CursorUtil.getColumnIndexOrThrow(c3, "remote_position_changed_at");
            int _son7 = CursorUtil.getColumnIndexOrThrow(c3, "local_position");
            int _son8 = CursorUtil.getColumnIndexOrThrow(c3, "remote_position");
            int _son9 = CursorUtil.getColumnIndexOrThrow(c3, "local_position_selector");
            int _son10 = CursorUtil.getColumnIndexOrThrow(c3, "local_position_ratio");
            int _son11 = CursorUtil.getColumnIndexOrThrow(c3, "remote_position_selector");
            int _son12 = CursorUtil.getColumnIndexOrThrow(c3, "remote_position_ratio");
            int _son13 = CursorUtil.getColumnIndexOrThrow(c3, "release_id");

            if (c3.moveToFirst()) {
                // The release id belongs to the outer record, while the remaining columns go into
                // the progress entity.
                final String temp_1 = c3.getString(_son13);

                String _sonId = c3.getString(_son1);
                String entityId;
                entityId = c3.getString(_son2);
                String entityType;
                entityType = c3.getString(_son3);
                String positionType;
                if (c3.isNull(_son4)) {
                    positionType = null;
                } else {
                    positionType = c3.getString(_son4);
                }
                String _tmp;
                OffsetDateTime localPositionChangedAt;
                if (c3.isNull(_son5)) {
                    _tmp = null;
                } else {
                    _tmp = c3.getString(_son5);
                }
                // getClass throws NullPointerException if the owner's converters is null. The
                // conversion that follows is a static call.
                converters.getClass();

                // When the column is NULL, the parser receives null.
                localPositionChangedAt = Converters.parseOffsetDateTime(_tmp);
                final OffsetDateTime remotePositionChangedAt;
                String _tmp_1;
                if (c3.isNull(_son6)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = c3.getString(_son6);
                }

                remotePositionChangedAt = Converters.parseOffsetDateTime(_tmp_1);
                Integer localPosition;
                // A NULL position is kept as null and not read as 0. The selector and ratio
                // columns below follow the same rule.
                if (c3.isNull(_son7)) {
                    localPosition = null;
                } else {
                    localPosition = c3.getInt(_son7);
                }
                Integer remotePosition;
                if (c3.isNull(_son8)) {
                    remotePosition = null;
                } else {
                    remotePosition = c3.getInt(_son8);
                }
                String localPositionSelector;
                if (c3.isNull(_son9)) {
                    localPositionSelector = null;
                } else {
                    localPositionSelector = c3.getString(_son9);
                }
                Float localPositionRatio;
                if (c3.isNull(_son10)) {
                    localPositionRatio = null;
                } else {
                    localPositionRatio = c3.getFloat(_son10);
                }
                String remotePositionSelector;
                if (c3.isNull(_son11)) {
                    remotePositionSelector = null;
                } else {
                    remotePositionSelector = c3.getString(_son11);
                }
                Float remotePositionRatio;
                if (c3.isNull(_son12)) {
                    remotePositionRatio = null;
                } else {
                    remotePositionRatio = c3.getFloat(_son12);
                }

                final MediaProgressEntity localRemotePosition = new MediaProgressEntity(_sonId, entityId, entityType, positionType, localPositionChangedAt, remotePositionChangedAt, localPosition, remotePosition, localPositionSelector, localPositionRatio, remotePositionSelector, remotePositionRatio);
                temp = new ReleaseTrackProgressRecord(temp_1, localRemotePosition);
            } else {
                temp = null;
            }
        } finally {
            // Both cleanup steps run even if mapping throws, and the query is released right after
            // the cursor that used it is closed.
            c3.close();
            roomParams.release();
        }

        return temp;
    }


}
