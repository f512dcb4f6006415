/*
 * Runs the media progress DAO's shared update statement inside a transaction and returns the
 * number of rows changed as an Integer. Values are bound by position: 1 to 4 take the nullable
 * local position, key, ratio and change time, and 5 to 7 take the three remote string fields.
 */
package app.data.dao;

import converters.Converters;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePlaybackCallable implements Callable {
   public final MediaProgressDaoImpl owner;
   public final Integer localPosition;
   public final String localPositionKey;
   public final Float localPositionRatio;
   public final OffsetDateTime localChangedAt;
   public final String remotePosition;
   public final String remotePositionKey;
   public final String remotePositionRatio;

   public UpdatePlaybackCallable(
           MediaProgressDaoImpl owner,
           Integer localPosition,
           String localPositionKey,
           Float localPositionRatio,
           OffsetDateTime localChangedAt,
           String remotePosition,
           String remotePositionKey,
           String remotePositionRatio) {
      super();

      this.owner = owner;
      this.localPosition = localPosition;
      this.localPositionKey = localPositionKey;
      this.localPositionRatio = localPositionRatio;
      this.localChangedAt = localChangedAt;
      this.remotePosition = remotePosition;
      this.remotePositionKey = remotePositionKey;
      this.remotePositionRatio = remotePositionRatio;
   }

   @Override
   public final Object call() {
      MediaProgressDaoImpl owner = this.owner;

      SharedSQLiteStatement sharedStatement = owner.__updateRemotePositionStatement;

      RoomDatabase db = owner.__db;

      SupportSQLiteStatement sql = sharedStatement.acquire();

      Integer localPosition = this.localPosition;

      // Each nullable value binds SQL NULL when it is absent, rather than a default such as 0.
      if (localPosition == null) {
         sql.bindNull(1);
      } else {
         sql.bindLong(1, localPosition.intValue());
      }

      String localPositionKey = this.localPositionKey;

      if (localPositionKey == null) {
         sql.bindNull(2);
      } else {
         sql.bindString(2, localPositionKey);
      }

      Float localPositionRatio = this.localPositionRatio;

      if (localPositionRatio == null) {
         sql.bindNull(3);
      } else {
         // bindDouble takes the index first and the value second, like the other bind
         // calls.
         sql.bindDouble(3, localPositionRatio.floatValue());
      }

      // getClass only checks that the converter field is non-null; the formatting itself is a
      // static call.
      owner.__converters.getClass();

      // The timestamp is stored as text produced by the converter; a null result binds NULL.
      String localChangedAt = Converters.formatOffsetDateTime(this.localChangedAt);

      if (localChangedAt == null) {
         sql.bindNull(4);
      } else {
         sql.bindString(4, localChangedAt);
      }

      // Positions 5 to 7 are bound as non-null strings, unlike positions 1 to 4.
      sql.bindString(5, this.remotePosition);

      sql.bindString(6, this.remotePositionKey);

      sql.bindString(7, this.remotePositionRatio);

      Integer updatedRows;

      try {
         db.beginTransaction();
         try {
            // executeUpdateDelete returns the count of affected rows; 0 means no row was changed.
            updatedRows = sql.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         // The statement is released after the transaction ends, whether or not the update threw.
         sharedStatement.release(sql);
      }

      return updatedRows;
   }
}
