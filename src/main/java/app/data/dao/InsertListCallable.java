package app.data.dao;

import kotlin.Unit;
import room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertListCallable implements Callable {

   public final LocalDownloadDaoImpl owner;
   public final List items;

   public InsertListCallable(LocalDownloadDaoImpl localDownloadDaoImpl, List list) {
      super();

      this.owner = localDownloadDaoImpl;
      this.items = list;
   }

   @Override
   public final Object call() {
      LocalDownloadDaoImpl owner = this.owner;

      RoomDatabase database = owner.clearPendingRemovals;

      // All items are inserted in one transaction. A failure on any item rolls back the whole
      // list.
      database.beginTransaction();
      try {
         owner.updateReleaseGroupName.insertAll(this.items);

         database.setTransactionSuccessful();

         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
