/*
 * Reads each row of a query into one download status record, using the given DAO's database.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.DownloadItemStatusRecord;
import app.model.DownloadStatus2;
import converters.Converters;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class DownloadStatusQueryCallable implements Callable {
   public final DownloadDao dao;
   public final RoomSQLiteQuery query;

   public DownloadStatusQueryCallable(DownloadDao dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      DownloadDao dao = this.dao;
      Cursor cursor = DBUtil.query(dao.database, this.query, false);

      ArrayList list;
      try {
         // Sized to the cursor's row count, so the list never has to grow while being filled.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            // Columns are read by position, so the SQL must select release id, track id, status
            // and path in exactly that order.
            String releaseId = cursor.getString(0);
            String trackId = cursor.getString(1);
            String statusValue = cursor.isNull(2) ? null : cursor.getString(2);
            // A null from the converter aborts the whole read with an exception, so no partial
            // list is returned.
            DownloadStatus2 status = Converters.toDownloadStatus(statusValue);
            if (status == null) {
               throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.DownloadStatus', but it was NULL.");
            }

            String localPath = null;
            if (!cursor.isNull(3)) {
               localPath = cursor.getString(3);
            }

            list.add(new DownloadItemStatusRecord(releaseId, trackId, status, localPath));
         }
      } finally {
         cursor.close();
      }

      return list;
   }

   @Override
   public final void finalize() {
      // The query is released only when this object is finalized, so each call can run the same
      // bound query again.
      this.query.release();
   }
}
