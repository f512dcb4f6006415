package app.data.dao;

public final class UserBookmarkDeleteQuery extends x1.d0_2 {
   @Override
   public final String b() {
      // Removes one user's link to a bookmark; the bookmark row itself stays.
      return "\n        DELETE FROM user_bookmark \n        WHERE user_bookmark.user_id = ? AND user_bookmark.bookmark_id = ?\n        ";
   }

   public UserBookmarkDeleteQuery(x1.x_2 database) {
      super(database);
   }
}
