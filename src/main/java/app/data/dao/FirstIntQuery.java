/*
 * Runs a one-shot Room query and returns the first column of the first row as an Integer, or null.
 * Cursor and query are both released in finally, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class FirstIntQuery implements Callable {
   public final DownloadDao dao;
   public final RoomSQLiteQuery query;

   public FirstIntQuery(DownloadDao dao, RoomSQLiteQuery query) {
      this.dao = dao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = this.dao.database;
      RoomSQLiteQuery sql = this.query;
      Cursor c = DBUtil.query(database, sql, false);
      try {
         // Example: no rows gives null, a row holding 7 gives 7, and a row holding NULL gives null
         // rather than 0.
         return c.moveToFirst() && !c.isNull(0) ? Integer.valueOf(c.getInt(0)) : null;
      } finally {
         c.close();
         sql.release();
      }
   }
}
