/*
 * Shared statement that sets value and note on the rating with a given id; callers bind value,
 * note, then rating_id, in that order.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RatingUpdateQuery extends SharedSQLiteStatement {
   public RatingUpdateQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE rating SET value = ?, note = ? WHERE rating_id = ?";
   }
}
