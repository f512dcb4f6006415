/*
 * Deletes image rows for one entity id and entity type through the image DAO's shared delete
 * statement, inside a transaction. The statement is acquired, bound with the id and the type's
 * name, executed, and then given back whether or not the delete succeeds.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.model.EntityType;
import converters.Converters;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ImageDeleteTask implements Callable {
   public final ImageDaoImpl imageDao;
   public final String entityId;
   public final EntityType entityType;

   public ImageDeleteTask(ImageDaoImpl imageDao, String entityId, EntityType entityType) {
      this.imageDao = imageDao;
      this.entityId = entityId;
      this.entityType = entityType;
   }

   @Override
   public final Object call() throws Exception {
      SharedSQLiteStatement deleteAdapter = this.imageDao.deleteAdapter;
      RoomDatabase database = this.imageDao.database;
      SupportSQLiteStatement acquiredStatement = deleteAdapter.acquire();
      acquiredStatement.bindString(1, this.entityId);
      // The converter may return null for the type, in which case parameter 2 is bound as SQL NULL
      // instead of a string.
      String name = Converters.nameOrNullX(this.entityType);
      if (name == null) {
         acquiredStatement.bindNull(2);
      } else {
         acquiredStatement.bindString(2, name);
      }

      Unit result;
      try {
         // The single delete commits or rolls back as one unit.
         database.beginTransaction();

         try {
            acquiredStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            result = Unit.INSTANCE;
         } finally {
            database.endTransaction();
         }
      } finally {
         // Release sits in the outer finally so the statement goes back even when beginTransaction
         // itself throws.
         deleteAdapter.release(acquiredStatement);
      }

      return result;
   }
}
