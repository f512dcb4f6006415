/*
 * Deletes the bookmark rows that a given user has linked and whose entity is a track of a given
 * release, binding user id then release id. Bookmarks not linked to that user stay.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class BookmarkDeleteByTrackQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "\n        DELETE FROM bookmark\n        WHERE bookmark.bookmark_id IN (\n            SELECT b.bookmark_id FROM bookmark b\n            INNER JOIN user_bookmark ub ON b.bookmark_id = ub.bookmark_id AND ub.user_id = ?\n            INNER JOIN track t ON b.entity_id = t.track_id AND t.release_id = ?\n        )\n        ";
   }

   public BookmarkDeleteByTrackQuery(RoomDatabase database) {
      super(database);
   }
}
