/*
 * Reads the first column of every row a prepared query returns into a list of strings, in cursor
 * order, using the release DAO's database; the query is released once the cursor is closed.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class IdListQuery implements Callable {
   public final ReleaseDao owner;
   public final RoomSQLiteQuery query;

   public IdListQuery(ReleaseDao releaseDao, RoomSQLiteQuery roomSQLiteQuery) {
      super();

      this.owner = releaseDao;
      this.query = roomSQLiteQuery;
   }

   @Override
   public final Object call() {
      RoomDatabase roomDatabase = this.owner.database;

      RoomSQLiteQuery roomSQLiteQuery = this.query;

      Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false);

      try {
         // The list is sized to the row count up front; an empty result yields an empty list, not
         // null.
         ArrayList list = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
         }

         return list;
      } finally {
         cursor.close();

         roomSQLiteQuery.release();
      }
   }
}
