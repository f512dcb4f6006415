/*
 * Runs the download DAO's shared statement held in deleteReleaseByUserStatusStatement, binding two
 * string keys and a status name, inside a transaction, and returns Unit.
 */
package app.data.dao;

import app.model.DownloadStatus2;
import converters.Converters;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTypedStatusCallable implements Callable {
   public final DownloadDao owner;
   public final String firstKey;
   public final String secondKey;
   public final DownloadStatus2 status;

   /**
    * The owner comes last in the argument list, after the two keys and the status.
    */
   public UpdateTypedStatusCallable(String str1, String str2, DownloadStatus2 status, DownloadDao owner) {
      super();
      this.owner = owner;
      this.firstKey = str1;
      this.secondKey = str2;
      this.status = status;
   }

   @Override
   public final Object call() {
      DownloadDao owner = this.owner;

      SharedSQLiteStatement sharedStatement = owner.deleteReleaseByUserStatusStatement;

      RoomDatabase db = owner.database;

      SupportSQLiteStatement statement = sharedStatement.acquire();
      // The keys go to positions 1 and 2, in constructor order.
      statement.bindString(1, firstKey);

      statement.bindString(2, secondKey);

      owner.converters.getClass();

      // A null name from the converter binds NULL at position 3.
      String statusName = Converters.nameOrNullV(status);
      if (statusName == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, statusName);
      }

      Unit unit;
      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
            unit = Unit.INSTANCE;
         } finally {
            db.endTransaction();
         }
      } finally {
         // The statement is returned to the shared pool even if the transaction fails.
         sharedStatement.release(statement);
      }
      return unit;
   }

}
