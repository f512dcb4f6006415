/*
 * Holds the reusable DELETE that removes every actor credit of one release; the actor rows
 * themselves remain.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ReleaseActorDeleteQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "DELETE FROM release_actor WHERE release_id = ?";
   }

   public ReleaseActorDeleteQuery(RoomDatabase database) {
      super(database);
   }
}
