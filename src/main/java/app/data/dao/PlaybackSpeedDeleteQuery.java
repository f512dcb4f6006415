/*
 * Shared delete statement that removes playback_speed rows for one user id; because it uses IS ?,
 * a NULL bind matches rows whose user_id is NULL.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PlaybackSpeedDeleteQuery extends SharedSQLiteStatement {
   @Override
   public final String createQuery() {
      return "\n        DELETE \n        FROM playback_speed \n        WHERE playback_speed.user_id IS ?\n        ";
   }

   public PlaybackSpeedDeleteQuery(RoomDatabase __db) {
      super(__db);
   }
}
