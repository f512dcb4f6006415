/*
 * Reads every row of a Room query on the BannerOverlayDao2 database into BannerOverlayEntity
 * objects and returns them as a list. Columns are read by position, so the SELECT must put the id
 * first and the three text values next, in the order the constructor takes them. The query goes
 * back to Room's pool only on finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.data.BannerOverlayEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CreditRowListQuery implements Callable {
   public final BannerOverlayDao2 creditDao;
   public final RoomSQLiteQuery query;

   public CreditRowListQuery(BannerOverlayDao2 creditDao, RoomSQLiteQuery query) {
      this.creditDao = creditDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.creditDao.__db, this.query, false);

      ArrayList list;
      try {
         list = new ArrayList<>(cursor.getCount());

         while (cursor.moveToNext()) {
            // Position 0 is read as a long; positions 1 to 3 are read as strings with no NULL
            // check.
            long id = cursor.getLong(0);
            String first = cursor.getString(1);
            String second = cursor.getString(2);
            String third = cursor.getString(3);
            list.add(new BannerOverlayEntity(id, first, second, third));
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
