/*
 * Inserts a list of items through the release group DAO's insert adapter inside one transaction,
 * so either every row is committed or, if an insert throws, none is; returns Unit.
 */
package app.data.dao;

import kotlin.Unit;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class InsertListCallable implements Callable {

   public final ReleaseGroupDaoImpl owner;
   public final List items;

   public InsertListCallable(ReleaseGroupDaoImpl localDownloadDaoImpl, List list) {
      super();

      this.owner = localDownloadDaoImpl;
      this.items = list;
   }

   @Override
   public final Object call() {
      ReleaseGroupDaoImpl owner = this.owner;

      RoomDatabase database = owner.database;

      database.beginTransaction();
      try {
         owner.releaseGroupReleaseInsertAdapter.insert(this.items);

         // This step is skipped when the insert throws, so endTransaction then rolls the batch
         // back.
         database.setTransactionSuccessful();

         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
