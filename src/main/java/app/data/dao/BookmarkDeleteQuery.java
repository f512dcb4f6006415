/*
 * Holds the reusable DELETE for one bookmark row by id; this statement leaves user links to that
 * bookmark in place.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class BookmarkDeleteQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM bookmark WHERE bookmark_id = ?";
   }

   public BookmarkDeleteQuery(RoomDatabase database) {
      super(database);
   }
}
