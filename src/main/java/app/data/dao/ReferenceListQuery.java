/*
 * Reads each row of a Room query on the release-group DAO's database into a
 * ReleaseGroupCountsRecord that pairs a string key with an int count. Columns are taken by
 * position, key first and count second. The query goes back to the pool only when this callable is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.data.ReleaseGroupCountsRecord;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReferenceListQuery implements Callable {
   public final ReleaseGroupDaoImpl referenceDao;
   public final RoomSQLiteQuery query;

   public ReferenceListQuery(ReleaseGroupDaoImpl referenceDao, RoomSQLiteQuery query) {
      this.referenceDao = referenceDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.referenceDao.database, this.query, false);
      ArrayList list;
      try {
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String key = cursor.getString(0);
            // Neither column is checked for NULL.
            int count = cursor.getInt(1);
            list.add(new ReleaseGroupCountsRecord(key, count));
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
