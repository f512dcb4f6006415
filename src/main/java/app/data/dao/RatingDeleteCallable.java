/*
 * Deletes the rows matched by a rating id inside its own transaction, using the owner's shared
 * delete statement, and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class RatingDeleteCallable implements Callable {
   public final ReleaseDao owner;
   public final String ratingId;

   public RatingDeleteCallable(ReleaseDao owner, String ratingId) {
      this.owner = owner;
      this.ratingId = ratingId;
   }

   @Override
   public final Object call() throws Exception {
      SharedSQLiteStatement deleter = this.owner.relatedReleaseDeleter;
      RoomDatabase database = this.owner.database;
      SupportSQLiteStatement stmt = deleter.acquire();
      stmt.bindString(1, this.ratingId);

      try {
         // setTransactionSuccessful must run before endTransaction for the delete to commit; if
         // executeUpdateDelete throws, endTransaction rolls it back.
         database.beginTransaction();

         Unit result;
         try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }

         return result;
      } finally {
         // The outer finally returns the shared statement to the deleter even when the delete
         // fails, so later calls can reuse it.
         deleter.release(stmt);
      }
   }
}
