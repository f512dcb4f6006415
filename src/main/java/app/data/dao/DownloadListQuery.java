/*
 * Maps each row of a Room query on the download DAO's database to a DownloadItemStatusRecord,
 * turning the third column from its stored name into a DownloadStatus2. Columns are read by
 * position: two strings, the status name, then an optional string. A row whose status does not
 * convert aborts the call with IllegalStateException once the cursor is closed. The query is
 * released on finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.data.DownloadItemStatusRecord;
import app.model.DownloadStatus2;
import converters.Converters;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadListQuery implements Callable {
   public final DownloadDao downloadDao;
   public final RoomSQLiteQuery query;

   public DownloadListQuery(DownloadDao downloadDao, RoomSQLiteQuery query) {
      this.downloadDao = downloadDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.downloadDao.database, this.query, false);
      ArrayList list;
      try {
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String first = cursor.getString(0);
            String second = cursor.getString(1);
            String statusName = cursor.isNull(2) ? null : cursor.getString(2);
            // Column 2 may hold NULL, but the record needs a status, so a null from the converter
            // rejects the row instead of passing null on.
            DownloadStatus2 status = Converters.parseTypeByName(statusName);
            if (status == null) {
               throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.DownloadStatus', but it was NULL.");
            }

            // Only this fourth value may stay null in the record.
            String fourth = cursor.isNull(3) ? null : cursor.getString(3);
            list.add(new DownloadItemStatusRecord(first, second, status, fourth));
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
