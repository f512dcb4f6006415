/*
 * Maps every row of a track progress query into a list of TrackProgressRecord. Each record
 * combines a TrackEntity, built from the track columns, with local and remote playback positions,
 * ratios and change times, any of which may be absent. Timestamps are read as text and parsed by
 * the outer DAO's converters. The cursor is closed after each call, but the query is released only
 * when the object is finalized, so call can run repeatedly against the same bound statement.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.TrackEntity;
import app.data.TrackProgressRecord;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlaybackPositionListCallable implements Callable<List<TrackProgressRecord>> {
    public final RoomSQLiteQuery query;
    public final TrackDao outer;

    public PlaybackPositionListCallable(TrackDao outer, RoomSQLiteQuery query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public final List<TrackProgressRecord> call() throws Exception {
        // Declared outside the loop but reassigned on every row, so no value carries over from one
        // row to the next.
        OffsetDateTime _tmpLocalChangedAt;
        Integer _tmpRemotePosition;
        Float _tmpRemoteRatio;
        OffsetDateTime _tmpRemoteChangedAt;
        Cursor _cursor = DBUtil.query(this.outer.database, this.query, false);
        try {
            int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_id");
            int _cursorIndexOfReleaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "release_id");
            int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "track_id");
            // The duration column is read through this index and passed as the fourth TrackEntity
            // argument.
            int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfLocalPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position");
            int _cursorIndexOfLocalRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position_ratio");
            int _cursorIndexOfLocalChangedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "local_position_changed_at");
            int _cursorIndexOfRemotePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position");
            int _cursorIndexOfRemoteRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position_ratio");
            int _cursorIndexOfRemoteChangedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_position_changed_at");
            // Presized to the row count; an empty result gives an empty list, never null.
            List<TrackProgressRecord> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each nullable column is tested with isNull first, because getInt and getFloat
                // return primitives and cannot report NULL.
                Integer _tmpLocalPosition = _cursor.isNull(_cursorIndexOfLocalPosition) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfLocalPosition));
                Float _tmpLocalRatio = _cursor.isNull(_cursorIndexOfLocalRatio) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfLocalRatio));
                String _tmp = _cursor.isNull(_cursorIndexOfLocalChangedAt) ? null : _cursor.getString(_cursorIndexOfLocalChangedAt);
                // A NULL column passes null to the converter, whose result is used as is.
                _tmpLocalChangedAt = this.outer.converters.fromOffsetDateTime(_tmp);
                if (_cursor.isNull(_cursorIndexOfRemotePosition)) {
                    _tmpRemotePosition = null;
                } else {
                    _tmpRemotePosition = Integer.valueOf(_cursor.getInt(_cursorIndexOfRemotePosition));
                }
                if (_cursor.isNull(_cursorIndexOfRemoteRatio)) {
                    _tmpRemoteRatio = null;
                } else {
                    _tmpRemoteRatio = Float.valueOf(_cursor.getFloat(_cursorIndexOfRemoteRatio));
                }
                String _tmp2 = _cursor.isNull(_cursorIndexOfRemoteChangedAt) ? null : _cursor.getString(_cursorIndexOfRemoteChangedAt);
                _tmpRemoteChangedAt = this.outer.converters.fromOffsetDateTime(_tmp2);
                // The five track columns are read without null checks, so the query's result is
                // treated as always filling them.
                TrackEntity _tmpTrack = new TrackEntity(_cursor.getLong(_cursorIndexOfReferenceId), _cursor.getString(_cursorIndexOfReleaseId), _cursor.getString(_cursorIndexOfTrackId), _cursor.getInt(_cursorIndexOfTotal), _cursor.getString(_cursorIndexOfTitle));
                TrackProgressRecord trackProgressRecord = new TrackProgressRecord(_tmpTrack, _tmpLocalPosition, _tmpLocalRatio, _tmpLocalChangedAt, _tmpRemotePosition, _tmpRemoteRatio, _tmpRemoteChangedAt);
                _result.add(trackProgressRecord);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Released only here, not after each call, so repeated runs can reuse the same statement.
        this.query.release();
    }
}
