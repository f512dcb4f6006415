/*
 * Runs a prepared query on the progress DAO's database and reports whether the first row holds a
 * non-zero value in column 0; a query that returns no rows gives false.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ExistsQuery implements Callable {

   public final MediaProgressDaoImpl owner;
   public final RoomSQLiteQuery query;

   public ExistsQuery(MediaProgressDaoImpl mediaProgressDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
      super();
      this.owner = mediaProgressDaoImpl;
      this.query = roomSQLiteQuery;
   }

   @Override
   public final Object call() {
      RoomDatabase database = this.owner.__db;

      RoomSQLiteQuery roomSQLiteQuery = this.query;

      Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);

      try {
         boolean moveToFirst = cursor.moveToFirst();
         boolean exists = false;

         if (moveToFirst) {
            // Example: a first row of 1 gives true, and a first row of 0 gives false.
            if (cursor.getInt(0) != 0) {
               exists = true;
            }

            return exists;
         }
         return false;
      } finally {
         cursor.close();
         // The query is released right after this single use, so this callable is meant to run
         // only once.
         roomSQLiteQuery.release();
      }
   }
}
