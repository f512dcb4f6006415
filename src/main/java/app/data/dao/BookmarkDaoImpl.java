/*
 * Stores and removes a user's bookmarks. bookmark rows hold the saved position, and user_bookmark
 * rows link each bookmark to a user. Writes go through CoroutinesRoom.execute inside a
 * transaction, either through adapters and shared delete statements created once in the
 * constructor, or through inline callables that acquire a shared statement, bind it, execute it
 * and hand it back. Reads that scope bookmarks to a release match bookmark.entity_id to a track of
 * that release. Multi-step adds and replacements are delegated to the interface's default methods.
 */
package app.data.dao;

import androidx.room.util.DBUtil;
import android.os.CancellationSignal;

import app.data.BookmarkEntity;
import app.data.UserBookmarkEntity;
import converters.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class BookmarkDaoImpl implements BookmarkDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter insertBookmarkAdapter;
   public final Converters converters = new Converters();
   public final UserBookmarkInsertAdapter insertUserBookmarkAdapter;
   public final BookmarkDeleteQuery deleteBookmarkQuery;
   public final UserBookmarkDeleteQuery deleteUserBookmarkQuery;
   public final UserBookmarkDeleteByTrackQuery deleteUserBookmarksByTrackQuery;
   public final BookmarkDeleteByTrackQuery deleteBookmarksByTrackQuery;

   public BookmarkDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertBookmarkAdapter = new EntityInsertionAdapter(database) {
         @Override
         public final String createQuery() {
            // OR REPLACE means saving a bookmark whose id or other unique key already exists
            // deletes the old row and writes this one, so saving again can move a bookmark's
            // position.
            return "INSERT OR REPLACE INTO `bookmark` (`bookmark_id`,`entity_type`,`entity_id`,`note`,`added`,`position_type`,`position`,`reader_position_selector`,`reader_position_ratio`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public final void bind(SupportSQLiteStatement statement, Object item) {
            BookmarkEntity bookmark = (BookmarkEntity) item;
            // Id, entity type and entity id are bound without null checks and must be present.
            statement.bindString(1, bookmark.getId());
            statement.bindString(2, bookmark.getEntityType());
            statement.bindString(3, bookmark.getEntityId());
            if (bookmark.getNote() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, bookmark.getNote());
            }

            // The timestamp is stored as text made by the converter; a null text result is stored
            // as NULL.
            String added = Converters.formatOffsetDateTime(bookmark.getAdded());
            if (added == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, added);
            }

            if (bookmark.getPositionType() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, bookmark.getPositionType());
            }

            if (bookmark.getPosition() == null) {
               statement.bindNull(7);
            } else {
               // The position is stored as an integer through intValue.
               statement.bindLong(7, bookmark.getPosition().intValue());
            }

            if (bookmark.getReaderPositionSelector() == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, bookmark.getReaderPositionSelector());
            }

            if (bookmark.getReaderPositionRatio() == null) {
               statement.bindNull(9);
            } else {
               // The ratio is read as a float and widened to double for bindDouble, so it keeps
               // only float precision: 0.1 is stored as about 0.10000000149.
               statement.bindDouble(9, bookmark.getReaderPositionRatio().floatValue());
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
   public final Object deleteBookmark(String bookmarkId, Continuation<? super Unit> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            BookmarkDaoImpl dao = BookmarkDaoImpl.this;
            SharedSQLiteStatement deleteQuery = dao.deleteBookmarkQuery;
            RoomDatabase db = dao.database;
            // The statement is taken from the shared holder and bound before the try blocks, so
            // release only ever runs on a statement that was actually acquired.
            SupportSQLiteStatement statement = deleteQuery.acquire();
            statement.bindString(1, bookmarkId);
            Unit result;
            try {
               // db.setTransactionSuccessful() is reached only when statement.n() returns, while db.endTransaction() runs either way.
               // The statement goes back to deleteQuery even on a throw.
               db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  db.endTransaction();
               }
            } finally {
               deleteQuery.release(statement);
            }
            return result;
         }
      };
      // true sends the callable to Room's transaction dispatcher.
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Flow observeBookmarkCount(String userId, String releaseId) {
      // Counts this user's bookmarks whose entity is a track of the release. COUNT(*) always
      // returns one row, so zero is emitted when nothing matches.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*)\n        FROM bookmark\n        INNER JOIN user_bookmark\n            ON bookmark.bookmark_id = user_bookmark.bookmark_id\n            AND user_bookmark.user_id = ?\n        INNER JOIN track\n            ON bookmark.entity_id = track.track_id \n            AND track.release_id = ?\n        ", 2);
      query.bindString(1, userId);
      query.bindString(2, releaseId);
      // Because track is watched too, moving a track to another release also changes the count.
      String[] tables = new String[]{"bookmark", "user_bookmark", "track"};
      BookmarkCountQuery observer = new BookmarkCountQuery(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object insertBookmark(BookmarkEntity bookmark, Continuation continuation) {
      InsertCall callable = new InsertCall(this, bookmark);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object deleteUserBookmarksForRelease(String userId, String releaseId, Continuation continuation) {
      UpdateByIdAndKeyCallable callable = new UpdateByIdAndKeyCallable(this, userId, releaseId);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object addBookmark(String userId, BookmarkEntity bookmark, Continuation<? super Unit> continuation) {
      return BookmarkDao.DefaultImpls.addBookmark(this, userId, bookmark, continuation);
   }

   @Override
   public final Object insertUserBookmark(UserBookmarkEntity userBookmark, Continuation continuation) {
      ReleaseInsertTask2 callable = new ReleaseInsertTask2(this, userBookmark);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object deleteBookmarksForRelease(String userId, String releaseId, Continuation continuation) {
      UpdateByKeyPairCallable callable = new UpdateByKeyPairCallable(this, userId, releaseId);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object getBookmark(String bookmarkId, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmark WHERE bookmark.bookmark_id = ?", 1);
      query.bindString(1, bookmarkId);
      // The signal lets a cancelled coroutine interrupt the read.
      CancellationSignal signal = DBUtil.createCancellationSignal();
      BookmarkQuery callable = new BookmarkQuery(this, query);
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Object replaceBookmarks(String userId, String releaseId, List<BookmarkEntity> bookmarks, Continuation<? super Unit> continuation) {
      return BookmarkDao.DefaultImpls.replaceBookmarks(this, userId, releaseId, bookmarks, continuation);
   }

   @Override
   public final Flow observeBookmarks(String userId, String releaseId) {
      // Uses the same joins as the count query but selects whole bookmark rows; there is no ORDER
      // BY, so the order is not fixed.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n            SELECT bookmark.*\n            FROM bookmark\n            INNER JOIN user_bookmark\n                ON bookmark.bookmark_id = user_bookmark.bookmark_id\n                AND user_bookmark.user_id = ?\n            INNER JOIN track\n                ON bookmark.entity_id = track.track_id \n                AND track.release_id = ?\n        ", 2);
      query.bindString(1, userId);
      query.bindString(2, releaseId);
      String[] tables = new String[]{"bookmark", "user_bookmark", "track"};
      BookmarkQueryCallable observer = new BookmarkQueryCallable(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object insertBookmarks(List bookmarks, Continuation continuation) {
      DeleteEntitiesCall callable = new DeleteEntitiesCall(this, bookmarks);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object insertUserBookmarks(ArrayList userBookmarks, Continuation continuation) {
      InsertReleasesCallable callable = new InsertReleasesCallable(this, userBookmarks);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object addBookmarkForRelease(String userId, BookmarkEntity bookmark, String releaseId, Continuation<? super Unit> continuation) {
      // withTransaction makes the default method's steps a single transaction, so if any step
      // throws, none of its writes are kept.
      return RoomDatabaseKt.withTransaction(this.database, (__cont) -> BookmarkDao.DefaultImpls.addBookmarkForRelease(this, userId, bookmark, releaseId, __cont), continuation);
   }

   @Override
   public final Object deleteUserBookmark(String userId, String bookmarkId, Continuation<? super Unit> continuation) {
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            BookmarkDaoImpl dao = BookmarkDaoImpl.this;
            SharedSQLiteStatement deleteQuery = dao.deleteUserBookmarkQuery;
            RoomDatabase db = dao.database;
            SupportSQLiteStatement statement = deleteQuery.acquire();
            // Binding order matches the DELETE, user id first and then bookmark id; only that one
            // link is removed, and the bookmark row stays.
            statement.bindString(1, userId);
            statement.bindString(2, bookmarkId);
            Unit result;
            try {
               // db.setTransactionSuccessful() is reached only after statement.n() returns; db.endTransaction() runs either way.
               db.beginTransaction();
               try {
                  statement.executeUpdateDelete();
                  db.setTransactionSuccessful();
                  result = Unit.INSTANCE;
               } finally {
                  db.endTransaction();
               }
            } finally {
               deleteQuery.release(statement);
            }
            // Reached only after both finally blocks have run, so the statement has already been
            // released.
            return result;
         }
      };
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }
}
