/*
 * Inserts the given rows through the DAO's BannerOverlayEntity insertion adapter inside one
 * transaction and returns Unit when done.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class CreditsReplaceTask implements Callable {
   public final BannerOverlayDao2 dao;
   public final List rows;

   public CreditsReplaceTask(BannerOverlayDao2 dao, List rows) {
      this.dao = dao;
      this.rows = rows;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase db = this.dao.__db;
      db.beginTransaction();
      try {
         this.dao.__insertionAdapterOfBannerOverlayEntity.insert(this.rows);
         // Success is marked only after every row is inserted; if insert throws, this is skipped
         // and endTransaction rolls the whole batch back.
         db.setTransactionSuccessful();
      } finally {
         db.endTransaction();
      }
      return Unit.INSTANCE;
   }
}
