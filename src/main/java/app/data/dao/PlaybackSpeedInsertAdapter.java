package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.PlaybackSpeedEntity;

public final class PlaybackSpeedInsertAdapter extends x1.i_2 {
   @Override
   public final String b() {
      // nullif sends NULL whenever referenceId is 0. OR REPLACE overwrites any existing row that
      // conflicts on a unique key.
      return "INSERT OR REPLACE INTO `playback_speed` (`reference_id`,`user_id`,`speed`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void d(SupportSQLiteStatement statement, Object item) {
      PlaybackSpeedEntity entity = (PlaybackSpeedEntity) item;
      statement.bindLong(1, entity.referenceId);
      String userId = entity.userId;
      if (userId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, userId);
      }

      statement.X(entity.speed, 3);
   }

   public PlaybackSpeedInsertAdapter(RoomDatabase database, int variant) {
      super(database, variant);
   }
}
