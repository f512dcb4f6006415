/*
 * Shared statement that removes every user_release_rating link for one rating_id and leaves the
 * rating row itself in place.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ReleaseRatingDeleteQuery extends SharedSQLiteStatement {
   public ReleaseRatingDeleteQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "\n        DELETE \n        FROM user_release_rating \n        WHERE user_release_rating.rating_id = ? \n    ";
   }
}
