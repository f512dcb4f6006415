/*
 * Holds the reusable UPDATE that rewrites an actor's name and both biography columns, binding
 * name, summary, content, then actor id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ActorBioUpdateQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "\n        UPDATE actor \n        SET name = ?, bio_summary =?, bio_content =?   \n        WHERE actor_id = ?\n        ";
   }

   public ActorBioUpdateQuery(RoomDatabase database) {
      super(database);
   }
}
