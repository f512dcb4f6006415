/*
 * Binds a release-actor credit to the release_actor columns for Room's insert adapter.
 */
package app.data.dao;

import app.data.ReleaseActorEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ReleaseActorInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // nullif(?, 0) stores a reference id of 0 as NULL, so 0 becomes NULL while 12 stays 12. OR
      // IGNORE skips a credit that conflicts with an existing key.
      return "INSERT OR IGNORE INTO `release_actor` (`reference_id`,`release_id`,`actor_id`,`role`) VALUES (nullif(?, 0),?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      ReleaseActorEntity releaseActor = (ReleaseActorEntity) item;
      statement.bindLong(1, releaseActor.getReferenceId());
      statement.bindString(2, releaseActor.getReleaseId());
      statement.bindString(3, releaseActor.getActorId());
      statement.bindString(4, releaseActor.getRole());
   }

   public ReleaseActorInsertAdapter(RoomDatabase database, int kind) {
      super(database);
   }
}
