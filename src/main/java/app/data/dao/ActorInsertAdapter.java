/*
 * Maps an actor entity onto Room's insert adapter, binding its five fields to the actor columns in
 * the order they are declared. Optional fields become SQL NULL when absent.
 */
package app.data.dao;

import app.data.ActorEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActorInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // OR IGNORE skips a row that would break a unique or key constraint and keeps the stored
      // row, so this insert never overwrites an actor that is already saved.
      return "INSERT OR IGNORE INTO `actor` (`actor_id`,`name`,`sort_name`,`bio_summary`,`bio_content`) VALUES (?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ActorEntity actor = (ActorEntity) item;
      // actor_id and name are bound without a null check, so both must be non-null.
      statement.bindString(1, actor.getActorId());
      statement.bindString(2, actor.getName());
      if (actor.getSortName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, actor.getSortName());
      }

      if (actor.getBioSummary() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, actor.getBioSummary());
      }

      if (actor.getBioContent() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, actor.getBioContent());
      }

   }

   public ActorInsertAdapter(RoomDatabase database, int kind) {
      super(database);
   }
}
