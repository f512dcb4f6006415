/*
 * Removes one user's link to one bookmark, binding user id then bookmark id; the bookmark row and
 * other users' links remain.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UserBookmarkDeleteQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "\n        DELETE FROM user_bookmark \n        WHERE user_bookmark.user_id = ? AND user_bookmark.bookmark_id = ?\n        ";
   }

   public UserBookmarkDeleteQuery(RoomDatabase database) {
      super(database);
   }
}
