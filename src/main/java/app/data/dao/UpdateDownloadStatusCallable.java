/*
 * Runs the download DAO's shared status-failure update for one release, track and source id,
 * inside a transaction, and returns Unit. It binds the status name, the failure reason name and
 * the three ids. The status is always FAILED, set in the constructor, so only the reason and the
 * ids vary between instances.
 */
package app.data.dao;

import app.model.DownloadFailureReason;
import app.model.DownloadStatus2;
import converters.Converters;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadStatusCallable implements Callable {
   public final DownloadDao database;
   public final DownloadStatus2 status;
   public final DownloadFailureReason previousStatus;
   public final String releaseId;
   public final String trackId;
   public final String sourceId;

   public UpdateDownloadStatusCallable(DownloadDao downloadDao, DownloadFailureReason previousStatus, String releaseId, String trackId, String sourceId) {
      super();

      this.database = downloadDao;
      this.status = DownloadStatus2.FAILED;
      this.previousStatus = previousStatus;
      this.releaseId = releaseId;
      this.trackId = trackId;
      this.sourceId = sourceId;
   }

   @Override
   public final Object call() {
      DownloadDao database = this.database;
      SharedSQLiteStatement sharedStatement = database.updateStatusFailureStatement;

      RoomDatabase roomDatabase = database.database;

      SupportSQLiteStatement statement = sharedStatement.acquire();

      database.converters.getClass();

      // The status goes through the shared converter; a null name binds NULL at position 1.
      String name = Converters.nameOrNullV(this.status);

      if (name == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, name);
      }

      DownloadFailureReason previousStatus = this.previousStatus;

      // The reason is bound by its enum constant name; a null reason binds NULL at position 2.
      if (previousStatus != null) {
         name = previousStatus.name();
      } else {
         name = null;
      }

      if (name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }

      // Positions 3 to 5 take the release, track and source ids, in that order.
      statement.bindString(3, this.releaseId);

      statement.bindString(4, this.trackId);

      statement.bindString(5, this.sourceId);

      Unit result;

      try {
         roomDatabase.beginTransaction();

         try {
            statement.executeUpdateDelete();

            roomDatabase.setTransactionSuccessful();

            result = Unit.INSTANCE;
         } finally {
            roomDatabase.endTransaction();
         }
      } finally {
         // The statement goes back to the shared pool even when the update throws.
         sharedStatement.release(statement);
      }

      return result;
   }
}
