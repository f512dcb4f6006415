/*
 * Writes a batch through the release DAO's reviewedReleaseInserter in one transaction, returning
 * Unit once committed.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class LibraryUpsertTask implements Callable {
   public final ReleaseDao libraryDao;
   public final List entities;

   public LibraryUpsertTask(ReleaseDao libraryDao, List entities) {
      this.libraryDao = libraryDao;
      this.entities = entities;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.libraryDao.database;
      db.beginTransaction();
      try {
         this.libraryDao.reviewedReleaseInserter.insert(this.entities);
         // The list is committed as a whole: a failure on any entity skips this line, and
         // endTransaction undoes the earlier inserts.
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return Unit.INSTANCE;
   }
}
