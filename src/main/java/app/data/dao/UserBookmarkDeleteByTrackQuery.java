/*
 * Removes a user's bookmark links whose bookmark points at a track of a given release, binding
 * user id then release id. The bookmark rows stay, and the bookmark delete matches only through
 * these links, so running this first would leave that delete nothing to remove.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UserBookmarkDeleteByTrackQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "\n        DELETE FROM user_bookmark\n        WHERE user_bookmark.bookmark_id IN (\n            SELECT ub.bookmark_id FROM user_bookmark ub\n            INNER JOIN bookmark b ON ub.bookmark_id = b.bookmark_id AND ub.user_id = ?\n            INNER JOIN track t ON b.entity_id = t.track_id AND t.release_id = ?\n        )\n        ";
   }

   public UserBookmarkDeleteByTrackQuery(RoomDatabase database) {
      super(database);
   }
}
