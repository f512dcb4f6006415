/*
 * Runs a one-shot Room query on the release DAO's database and returns the first column of the
 * first row as a string, or null. Cursor and query are released in finally, so an instance is used
 * for one call only.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class LibraryStringQuery implements Callable {
   public final ReleaseDao libraryDao;
   public final RoomSQLiteQuery query;

   public LibraryStringQuery(ReleaseDao libraryDao, RoomSQLiteQuery query) {
      this.libraryDao = libraryDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = this.libraryDao.database;
      RoomSQLiteQuery sql = this.query;
      Cursor c = DBUtil.query(database, sql, false);
      try {
         // An empty result and a NULL value both come back as null, so callers cannot tell them
         // apart.
         return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null;
      } finally {
         c.close();
         sql.release();
      }
   }
}
