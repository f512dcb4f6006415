package app.data.dao;

import android.database.Cursor;

import app.data.DownloadItemStatusRecord;
import app.model.DownloadStatus;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads columns by position: 0 release id, 1 track id, 2 status, 3 local path. The SELECT must
 * keep that order.
 */
public final class DownloadStatusQueryCallable implements Callable {
   public final DownloadDaoImpl dao;
   public final x1.b0_2 query;

   public DownloadStatusQueryCallable(DownloadDaoImpl dao, x1.b0_2 query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      DownloadDaoImpl dao = this.dao;
      Cursor cursor = z1.b_2.b(dao.database, this.query, false);

      ArrayList list;
      try {
         // Sized to the row count so the list does not regrow while filling.
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            String releaseId = cursor.getString(0);
            String trackId = cursor.getString(1);
            String statusValue = cursor.isNull(2) ? null : cursor.getString(2);
            DownloadStatus status = CommonUtils.toDownloadStatus(statusValue);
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
      this.query.s();
   }
}
