package app.data.dao;

import android.os.CancellationSignal;

import app.data.BookmarkEntity;
import app.data.UserBookmarkEntity;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookmarkDaoImpl implements BookmarkDao {
   public final x1.x_2 database;
   public final x1.i_2 insertBookmarkAdapter;
   public final CommonUtils converters = new CommonUtils();
   public final UserBookmarkInsertAdapter insertUserBookmarkAdapter;
   public final BookmarkDeleteQuery deleteBookmarkQuery;
   public final UserBookmarkDeleteQuery deleteUserBookmarkQuery;
   public final UserBookmarkDeleteByTrackQuery deleteUserBookmarksByTrackQuery;
   public final BookmarkDeleteByTrackQuery deleteBookmarksByTrackQuery;

   public BookmarkDaoImpl(x1.x_2 database) {
      this.database = database;
      // INSERT OR REPLACE: an existing bookmark with the same key is replaced whole, so a field
      // left null here is stored as NULL.
      this.insertBookmarkAdapter = new x1.i_2(database, 1) {
         @Override
         public final String b() {
            return "INSERT OR REPLACE INTO `bookmark` (`bookmark_id`,`entity_type`,`entity_id`,`note`,`added`,`position_type`,`position`,`reader_position_selector`,`reader_position_ratio`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void d(b2.f_2 statement, Object item) {
            BookmarkEntity bookmark = (BookmarkEntity) item;
            statement.l(1, bookmark.id);
            statement.l(2, bookmark.entityType);
            statement.l(3, bookmark.entityId);
            if (bookmark.note == null) {
               statement.a0(4);
            } else {
               statement.l(4, bookmark.note);
            }

            // A null result from formatOffsetDateTime takes the null branch below.
            String added = CommonUtils.formatOffsetDateTime(bookmark.added);
            if (added == null) {
               statement.a0(5);
            } else {
               statement.l(5, added);
            }

            if (bookmark.positionType == null) {
               statement.a0(6);
            } else {
               statement.l(6, bookmark.positionType);
            }

            if (bookmark.position == null) {
               statement.a0(7);
            } else {
               // Stored as an int, so the value passes through intValue() first.
               statement.B(7, bookmark.position.intValue());
            }

            if (bookmark.readerPositionSelector == null) {
               statement.a0(8);
            } else {
               statement.l(8, bookmark.readerPositionSelector);
            }

            if (bookmark.readerPositionRatio == null) {
               statement.a0(9);
            } else {
               statement.X(bookmark.readerPositionRatio.floatValue(), 9);
            }

         }
      };
      this.insertUserBookmarkAdapter = new UserBookmarkInsertAdapter(database, 1);
      this.deleteBookmarkQuery = new BookmarkDeleteQuery(database);
      this.deleteUserBookmarkQuery = new UserBookmarkDeleteQuery(database);
      this.deleteUserBookmarksByTrackQuery = new UserBookmarkDeleteByTrackQuery(database);
      this.deleteBookmarksByTrackQuery = new BookmarkDeleteByTrackQuery(database);
   }

   @Override
   public final Object deleteBookmark(String bookmarkId, zf.d_2<? super uf.x_2> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            BookmarkDaoImpl dao = BookmarkDaoImpl.this;
            x1.d0_2 deleteQuery = dao.deleteBookmarkQuery;
            x1.x_2 db = dao.database;
            // Only the bookmark row is deleted here. user_bookmark rows pointing at it are not
            // touched by this statement.
            b2.f_2 statement = deleteQuery.a();
            statement.l(1, bookmarkId);
            uf.x_2 result;
            try {
               // db.p() is reached only when statement.n() returns, while db.k() runs either way.
               // The statement goes back to deleteQuery even on a throw.
               db.c();
               try {
                  statement.n();
                  db.p();
                  result = uf.x_2.a;
               } finally {
                  db.k();
               }
            } finally {
               deleteQuery.c(statement);
            }
            return result;
         }
      };
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final ug.z0_2 observeBookmarkCount(String userId, String releaseId) {
      // Counts the user's bookmarks whose entity_id is a track of the release. entity_type is not
      // checked, and the count is 0 when nothing matches.
      x1.b0_2 query = x1.b0_2.g(2, "\n        SELECT COUNT(*)\n        FROM bookmark\n        INNER JOIN user_bookmark\n            ON bookmark.bookmark_id = user_bookmark.bookmark_id\n            AND user_bookmark.user_id = ?\n        INNER JOIN track\n            ON bookmark.entity_id = track.track_id \n            AND track.release_id = ?\n        ");
      query.l(1, userId);
      query.l(2, releaseId);
      // Names every table the SQL reads; keep this list in step with the query.
      String[] tables = new String[]{"bookmark", "user_bookmark", "track"};
      BookmarkCountObserver observer = new BookmarkCountObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object insertBookmark(BookmarkEntity bookmark, bg.c_2 continuation) {
      InsertCall callable = new InsertCall(this, bookmark);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object deleteUserBookmarksForRelease(String userId, String releaseId, BookmarkContinuation continuation) {
      DeleteUserBookmarksForReleaseCallable callable = new DeleteUserBookmarksForReleaseCallable(this, userId, releaseId);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object addBookmark(String userId, BookmarkEntity bookmark, zf.d_2<? super uf.x_2> continuation) {
      // The logic lives in BookmarkDao.DefaultImpls; this method only passes its own instance
      // along.
      return BookmarkDao.DefaultImpls.addBookmark(this, userId, bookmark, continuation);
   }

   @Override
   public final Object insertUserBookmark(UserBookmarkEntity userBookmark, bg.c_2 continuation) {
      InsertUserBookmarkCallable callable = new InsertUserBookmarkCallable(this, userBookmark);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object deleteBookmarksForRelease(String userId, String releaseId, BookmarkContinuation continuation) {
      DeleteBookmarksForReleaseCallable callable = new DeleteBookmarksForReleaseCallable(this, userId, releaseId);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object getBookmark(String bookmarkId, bg.c_2 continuation) {
      x1.b0_2 query = x1.b0_2.g(1, "SELECT * FROM bookmark WHERE bookmark.bookmark_id = ?");
      // bookmarkId reaches the query only through this call, with index 1.
      CancellationSignal signal = CancellationHelper.createCancellationSignal(query, 1, bookmarkId);
      BookmarkQuery callable = new BookmarkQuery(this, query);
      return x1.f_2.b(this.database, signal, callable, continuation);
   }

   @Override
   public final Object replaceBookmarks(String userId, String releaseId, List<BookmarkEntity> bookmarks, zf.d_2<? super uf.x_2> continuation) {
      return BookmarkDao.DefaultImpls.replaceBookmarks(this, userId, releaseId, bookmarks, continuation);
   }

   @Override
   public final ug.z0_2 observeBookmarks(String userId, String releaseId) {
      // Uses the same joins as the count query, so a bookmark appears once per matching
      // user_bookmark row.
      x1.b0_2 query = x1.b0_2.g(2, "\n            SELECT bookmark.*\n            FROM bookmark\n            INNER JOIN user_bookmark\n                ON bookmark.bookmark_id = user_bookmark.bookmark_id\n                AND user_bookmark.user_id = ?\n            INNER JOIN track\n                ON bookmark.entity_id = track.track_id \n                AND track.release_id = ?\n        ");
      query.l(1, userId);
      query.l(2, releaseId);
      String[] tables = new String[]{"bookmark", "user_bookmark", "track"};
      BookmarkQueryCallable observer = new BookmarkQueryCallable(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object insertBookmarks(List bookmarks, BookmarkContinuation continuation) {
      InsertBookmarksCallable callable = new InsertBookmarksCallable(this, bookmarks);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object insertUserBookmarks(ArrayList userBookmarks, BookmarkContinuation continuation) {
      InsertUserBookmarksCallable callable = new InsertUserBookmarksCallable(this, userBookmarks);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object addBookmarkForRelease(String userId, BookmarkEntity bookmark, String releaseId, zf.d_2<? super uf.x_2> continuation) {
      return BookmarkDao.DefaultImpls.addBookmarkForRelease(this, userId, bookmark, releaseId, continuation);
   }

   @Override
   public final Object deleteUserBookmark(String userId, String bookmarkId, zf.d_2<? super uf.x_2> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            BookmarkDaoImpl dao = BookmarkDaoImpl.this;
            x1.d0_2 deleteQuery = dao.deleteUserBookmarkQuery;
            x1.x_2 db = dao.database;
            b2.f_2 statement = deleteQuery.a();
            // In UserBookmarkDeleteQuery, the user id placeholder comes first and the bookmark id
            // second.
            statement.l(1, userId);
            statement.l(2, bookmarkId);
            uf.x_2 result;
            try {
               // db.p() is reached only after statement.n() returns; db.k() runs either way.
               db.c();
               try {
                  statement.n();
                  db.p();
                  result = uf.x_2.a;
               } finally {
                  db.k();
               }
            } finally {
               deleteQuery.c(statement);
            }
            return result;
         }
      };
      return x1.f_2.c(this.database, callable, continuation);
   }
}
