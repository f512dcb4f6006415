/*
 * Holds the reusable UPDATE that sets an actor's name and sort name, binding name, sort name, then
 * actor id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ActorNameUpdateQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "UPDATE actor SET name = ?, sort_name = ? WHERE actor_id = ?";
   }

   public ActorNameUpdateQuery(RoomDatabase database) {
      super(database);
   }
}
