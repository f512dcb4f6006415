/*
 * Runs the ReaderThemeDaoImpl's shared fontScaleStatement with a double and a string bound, inside
 * a transaction, and returns Unit. The statement is taken from its SharedSQLiteStatement holder
 * before binding and always handed back afterwards, including when execution fails.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class PlaybackPositionUpdate implements Callable {
   public final ReaderThemeDaoImpl playbackDao;
   public final double positionValue;
   public final String referenceIdValue;

   public PlaybackPositionUpdate(ReaderThemeDaoImpl playbackDao, double positionValue, String referenceIdValue) {
      this.playbackDao = playbackDao;
      this.positionValue = positionValue;
      this.referenceIdValue = referenceIdValue;
   }

   @Override
   public final Object call() throws Exception {
      SharedSQLiteStatement statementHolder = this.playbackDao.fontScaleStatement;
      RoomDatabase database = this.playbackDao.database;
      SupportSQLiteStatement stmt = statementHolder.acquire();
      // The double is bound as parameter 1 and the string as parameter 2; the string goes through
      // bindString with no NULL branch.
      stmt.bindDouble(1, this.positionValue);
      stmt.bindString(2, this.referenceIdValue);

      Unit result;
      try {
         database.beginTransaction();

         try {
            // Only the affected-row count is produced here, and it is discarded.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         // Release sits outside the transaction's finally so the statement is returned even if
         // beginTransaction throws.
         statementHolder.release(stmt);
      }

      return result;
   }
}
