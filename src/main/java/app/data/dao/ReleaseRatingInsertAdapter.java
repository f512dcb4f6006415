/*
 * Room insertion adapter that stores a user-to-rating link in user_release_rating and replaces any
 * conflicting row.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.UserReleaseRatingEntity;
import androidx.room.EntityInsertionAdapter;

public final class ReleaseRatingInsertAdapter extends EntityInsertionAdapter {
   public ReleaseRatingInsertAdapter(RoomDatabase database, int variant) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif turns a reference id of 0 into NULL and keeps any other value; for example, 0 is
      // written as NULL and 7 as 7.
      return "INSERT OR REPLACE INTO `user_release_rating` (`reference_id`,`rating_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
   }

   // binds a user's release rating link in the order of the insert statement
   @Override
   public final void bind(SupportSQLiteStatement stmt, Object value) {
      UserReleaseRatingEntity link = (UserReleaseRatingEntity)value;
      stmt.bindLong(1, link.getReferenceId());
      stmt.bindString(2, link.getRatingId());
      stmt.bindString(3, link.getUserId());
   }
}
