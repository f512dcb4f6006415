/*
 * Reads tracks together with their local and remote playback progress: each row of a Room query on
 * the track DAO's database becomes a TrackProgressRecord wrapping a TrackEntity plus a position,
 * ratio and change time for each side. Columns are found by name before the loop, so the SELECT
 * must expose the five track columns and six progress columns under these names. Change times are
 * stored as text and turned into OffsetDateTime through the converters. The query is released on
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.TrackEntity;
import app.data.TrackProgressRecord;
import converters.Converters;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TrackListQuery2 implements Callable {
   public final TrackDao trackDao;
   public final RoomSQLiteQuery query;

   public TrackListQuery2(TrackDao trackDao, RoomSQLiteQuery query) {
      this.trackDao = trackDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = this.trackDao.database;
      Cursor cursor = DBUtil.query(database, this.query, false);
      ArrayList list;
      try {
         int referenceIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
         int releaseIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
         int trackIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
         int durationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
         int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int localPlaybackPositionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "local_position");
         int localPlaybackRatioIdx = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_ratio");
         int localPositionChangedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "local_position_changed_at");
         int remotePlaybackPositionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position");
         int remotePlaybackRatioIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_ratio");
         int remotePositionChangedAtIdx = CursorUtil.getColumnIndexOrThrow(cursor, "remote_position_changed_at");
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            // Progress columns go through isNull so missing progress stays null rather than 0; a
            // track never played locally gives a null localPosition, while one stopped at the
            // start gives 0.
            Integer localPosition = cursor.isNull(localPlaybackPositionIdx) ? null : Integer.valueOf(cursor.getInt(localPlaybackPositionIdx));
            Float localRatio = cursor.isNull(localPlaybackRatioIdx) ? null : Float.valueOf(cursor.getFloat(localPlaybackRatioIdx));
            String localChangedAtText = cursor.isNull(localPositionChangedAtIdx) ? null : cursor.getString(localPositionChangedAtIdx);
            // The text, possibly null, goes straight to the converter, and the record gets
            // whatever it returns.
            OffsetDateTime localChangedAt = Converters.parseOffsetDateTime(localChangedAtText);
            // The remote side mirrors the local one, so either side can be missing independently
            // of the other.
            Integer remotePosition = cursor.isNull(remotePlaybackPositionIdx) ? null : Integer.valueOf(cursor.getInt(remotePlaybackPositionIdx));
            Float remoteRatio = cursor.isNull(remotePlaybackRatioIdx) ? null : Float.valueOf(cursor.getFloat(remotePlaybackRatioIdx));
            String remoteChangedAtText = cursor.isNull(remotePositionChangedAtIdx) ? null : cursor.getString(remotePositionChangedAtIdx);
            OffsetDateTime remoteChangedAt = Converters.parseOffsetDateTime(remoteChangedAtText);
            // Track fields are required and read without NULL checks.
            long referenceId = cursor.getLong(referenceIdIdx);
            String releaseId = cursor.getString(releaseIdIdx);
            String trackId = cursor.getString(trackIdIdx);
            int duration = cursor.getInt(durationIdx);
            String title = cursor.getString(titleIdx);
            // The track is built first and then wrapped with the six progress values in fixed
            // order: local position, ratio and time, then the same three for remote.
            TrackEntity track = new TrackEntity(referenceId, releaseId, trackId, duration, title);
            list.add(new TrackProgressRecord(track, localPosition, localRatio, localChangedAt, remotePosition, remoteRatio, remoteChangedAt));
         }
      } finally {
         cursor.close();
      }

      return list;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
