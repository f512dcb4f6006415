/*
 * Runs a one-shot Room query on the release DAO's database and returns the first row as a
 * SeriesEntryRecord of an optional string and an optional integer, or null when no row matches.
 * Cursor and query are both released in finally.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.data.SeriesEntryRecord;
import java.util.concurrent.Callable;

public final class ReferenceLookupQuery implements Callable {
   public final ReleaseDao libraryDao;
   public final RoomSQLiteQuery query;

   public ReferenceLookupQuery(ReleaseDao libraryDao, RoomSQLiteQuery query) {
      this.libraryDao = libraryDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = this.libraryDao.database;
      RoomSQLiteQuery sql = this.query;
      Cursor c = DBUtil.query(database, sql, false);

      SeriesEntryRecord result = null;
      try {
         if (c.moveToFirst()) {
            String text = c.isNull(0) ? null : c.getString(0);
            // The isNull check keeps a missing number as null, so a stored 0 stays distinct from
            // NULL.
            Integer number = c.isNull(1) ? null : Integer.valueOf(c.getInt(1));
            result = new SeriesEntryRecord(text, number);
         }
      } finally {
         c.close();
         sql.release();
      }

      // null here means no row; a row with both columns NULL still yields a record holding two
      // nulls.
      return result;
   }
}
