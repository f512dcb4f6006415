/*
 * Reads every row of a Room query on the track DAO's database into a plain TrackEntity with
 * reference id, release id, track id, duration and title. Columns are located by name before the
 * loop, so the SELECT may order them freely but must name all five. No field is checked for NULL.
 * The query is returned to Room's pool on finalize, which allows re-runs.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.TrackEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TrackListSimpleQuery implements Callable {
   public final TrackDao trackDao;
   public final RoomSQLiteQuery query;

   public TrackListSimpleQuery(TrackDao trackDao, RoomSQLiteQuery query) {
      this.trackDao = trackDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.trackDao.database, this.query, false);
      ArrayList list;
      try {
         int referenceIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
         int releaseIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
         int trackIdIdx = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
         int durationIdx = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
         int titleIdx = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         // Capacity equals the row count; an empty result gives an empty list, not null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            long referenceId = cursor.getLong(referenceIdIdx);
            String releaseId = cursor.getString(releaseIdIdx);
            String trackId = cursor.getString(trackIdIdx);
            int duration = cursor.getInt(durationIdx);
            String title = cursor.getString(titleIdx);
            list.add(new TrackEntity(referenceId, releaseId, trackId, duration, title));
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
