package app.data.dao;

public final class BookmarkDeleteQuery extends x1.d0_2 {
   @Override
   public final String b() {
      // Deletes only from bookmark; an unknown id removes nothing.
      return "DELETE FROM bookmark WHERE bookmark_id = ?";
   }

   public BookmarkDeleteQuery(x1.x_2 database) {
      super(database);
   }
}
