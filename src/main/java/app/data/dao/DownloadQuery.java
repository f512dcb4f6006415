/*
 * Loads a single download entry for DownloadDao. call runs the prepared query, turns the first
 * row's columns into a DownloadItemEntity, and frees both the cursor and the query before it
 * returns. The status and added_at columns are required: a NULL in either raises
 * IllegalStateException instead of producing an entity.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.DownloadItemEntity;
import app.model.DownloadFailureReason;
import app.model.DownloadStatus2;
import converters.Converters;
import java.time.LocalDateTime;
import java.util.concurrent.Callable;

/**
 * Reads the first download row of the query, or null when there is none. The query is released
 * after the call, so the callable is single-use.
 */
public final class DownloadQuery implements Callable<DownloadItemEntity> {
    public final DownloadDao dao;
    public final RoomSQLiteQuery query;

    public DownloadQuery(DownloadDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final DownloadItemEntity call() throws Exception {
        // The fourth argument is a null cancellation signal, so the read cannot be cancelled
        // partway through.
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int releaseId = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int trackId = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
            int userId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int url = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int targetFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "target_file_path");
            int status = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            int failureReason = CursorUtil.getColumnIndexOrThrow(cursor, "failure_reason");
            int downloadAttempt = CursorUtil.getColumnIndexOrThrow(cursor, "download_attempt");
            int addedAt = CursorUtil.getColumnIndexOrThrow(cursor, "added_at");
            // Only the first row is used and any further rows are ignored; an empty result gives
            // null, after the column lookups have run.
            if (!cursor.moveToFirst()) {
                return null;
            }
            DownloadStatus2 statusValue = Converters.toDownloadStatus(cursor.isNull(status) ? null : cursor.getString(status));
            if (statusValue == null) {
                throw new IllegalStateException("Expected NON-NULL 'app.model.DownloadStatus2', but it was NULL.");
            }
            // The failure reason is stored as a constant name; valueOf maps it back and throws
            // IllegalArgumentException for text that no DownloadFailureReason constant has.
            String reason = cursor.isNull(failureReason) ? null : cursor.getString(failureReason);
            String added = cursor.isNull(addedAt) ? null : cursor.getString(addedAt);
            if (added == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
            }
            // LocalDateTime.parse expects the ISO local date-time text form and throws
            // DateTimeParseException for anything else.
            return new DownloadItemEntity(cursor.getString(releaseId), cursor.getString(trackId),
                    cursor.getString(userId), cursor.isNull(url) ? null : cursor.getString(url),
                    cursor.getString(targetFilePath), statusValue,
                    reason == null ? null : DownloadFailureReason.valueOf(reason),
                    cursor.getInt(downloadAttempt), LocalDateTime.parse(added));
        } finally {
            cursor.close();
            // The query is released right after the cursor is closed, so this object serves a
            // single call.
            query.release();
        }
    }
}
