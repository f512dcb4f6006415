/*
 * Turns the first column of the first row of a Room query on the release DAO's database into a
 * Boolean, so callers get a definite answer even when nothing matches. The query stays bound and
 * returns to Room's pool on finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import java.util.concurrent.Callable;

public final class LibraryExistsQuery implements Callable {
   public final ReleaseDao libraryDao;
   public final RoomSQLiteQuery query;

   public LibraryExistsQuery(ReleaseDao libraryDao, RoomSQLiteQuery query) {
      this.libraryDao = libraryDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = this.libraryDao.database;
      RoomSQLiteQuery sql = this.query;
      Cursor c = DBUtil.query(database, sql, false);
      try {
         // Example: a value of 2 gives true, 0 gives false, and no row at all also gives false.
         return c.moveToFirst() ? Boolean.valueOf(c.getInt(0) != 0) : Boolean.FALSE;
      } finally {
         c.close();
      }
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
