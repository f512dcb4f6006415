/*
 * Binds PlaybackSpeedEntity values into an INSERT OR REPLACE on playback_speed, so a row that
 * clashes on a unique key replaces the old row instead of raising a conflict.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.PlaybackSpeedEntity;
import androidx.room.EntityInsertionAdapter;

public final class PlaybackSpeedInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // nullif(?, 0) stores a reference id of 0 as NULL, while 42 is stored as 42.
      return "INSERT OR REPLACE INTO `playback_speed` (`reference_id`,`user_id`,`speed`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      PlaybackSpeedEntity entity = (PlaybackSpeedEntity) item;
      statement.bindLong(1, entity.getReferenceId());
      String userId = entity.getUserId();
      // A null user id is bound as SQL NULL.
      if (userId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, userId);
      }

      // Speed goes to parameter 3, matching the column list order.
      statement.bindDouble(3, entity.getSpeed());
   }

   public PlaybackSpeedInsertAdapter(RoomDatabase database, int variant) {
      super(database);
   }
}
