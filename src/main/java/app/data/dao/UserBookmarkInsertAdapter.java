package app.data.dao;

import app.data.UserBookmarkEntity;

public final class UserBookmarkInsertAdapter extends x1.i_2 {
   @Override
   public final String b() {
      // nullif stores a referenceId of 0 as NULL. OR REPLACE removes any row this one conflicts
      // with before inserting.
      return "INSERT OR REPLACE INTO `user_bookmark` (`reference_id`,`bookmark_id`,`user_id`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void d(b2.f_2 statement, Object item) {
      UserBookmarkEntity userBookmark = (UserBookmarkEntity) item;
      statement.B(1, userBookmark.referenceId);
      statement.l(2, userBookmark.bookmarkId);
      statement.l(3, userBookmark.userId);
   }

   public UserBookmarkInsertAdapter(x1.x_2 database, int kind) {
      super(database, kind);
   }
}
