/*
 * Writes a batch of entities through the release DAO's wishlistReleaseInserter inside one
 * transaction and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class LibraryInsertTask implements Callable {
   public final ReleaseDao libraryDao;
   public final List entities;

   public LibraryInsertTask(ReleaseDao libraryDao, List entities) {
      this.libraryDao = libraryDao;
      this.entities = entities;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.libraryDao.database;
      db.beginTransaction();
      try {
         this.libraryDao.wishlistReleaseInserter.insert(this.entities);
         // Without this mark, endTransaction rolls back; if insert throws on any entity, none of
         // the batch is kept.
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return Unit.INSTANCE;
   }
}
