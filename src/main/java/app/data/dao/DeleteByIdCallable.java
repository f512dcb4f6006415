/*
 * Deletes the rows for one id through the owning rating DAO. It takes the DAO's shared delete
 * statement, binds the id as its only parameter, runs the delete inside a database transaction and
 * returns Unit.
 */
package app.data.dao;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdCallable implements Callable {
   public final RatingDaoImpl owner;
   public final String id;

   public DeleteByIdCallable(RatingDaoImpl ratingDaoImpl, String string) {
      super();

      this.owner = ratingDaoImpl;
      this.id = string;
   }

   @Override
   public final Object call() {
      RatingDaoImpl ratingDaoImpl = this.owner;

      SharedSQLiteStatement deleteStatement = ratingDaoImpl.ratingDeleteQuery;

      RoomDatabase roomDatabase = ratingDaoImpl.__db;

      SupportSQLiteStatement statement = deleteStatement.acquire();

      statement.bindString(1, this.id);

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

         // The statement goes back to the shared pool in every case, even when the delete or the
         // transaction throws.
         deleteStatement.release(statement);
      }

      return result;
   }
}
