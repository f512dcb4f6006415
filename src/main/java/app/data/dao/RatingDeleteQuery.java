/*
 * Shared, reusable statement that deletes the rating row whose rating_id equals its single bound
 * argument.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RatingDeleteQuery extends SharedSQLiteStatement {
   public RatingDeleteQuery(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM rating WHERE rating_id = ?";
   }
}
