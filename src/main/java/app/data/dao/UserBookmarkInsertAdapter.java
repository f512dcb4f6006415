/*
 * Binds a link between a user and a bookmark to the user_bookmark columns for Room's insert
 * adapter.
 */
package app.data.dao;

import app.data.UserBookmarkEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserBookmarkInsertAdapter extends EntityInsertionAdapter {
   @Override
   public final String createQuery() {
      // A reference id of 0 goes in as NULL through nullif. OR REPLACE swaps out any row that
      // conflicts with this one on a unique key.
      return "INSERT OR REPLACE INTO `user_bookmark` (`reference_id`,`bookmark_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      UserBookmarkEntity userBookmark = (UserBookmarkEntity) item;
      statement.bindLong(1, userBookmark.getReferenceId());
      statement.bindString(2, userBookmark.getBookmarkId());
      statement.bindString(3, userBookmark.getUserId());
   }

   public UserBookmarkInsertAdapter(RoomDatabase database, int kind) {
      super(database);
   }
}
