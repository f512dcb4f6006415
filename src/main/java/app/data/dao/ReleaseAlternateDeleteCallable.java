/*
 * Deletes every release_alternate row whose source is one of the given releases, in a single
 * transaction.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class ReleaseAlternateDeleteCallable implements Callable {
   public final ReleaseAlternateDao_Impl dao;
   public final List releaseIds;

   public ReleaseAlternateDeleteCallable(ReleaseAlternateDao_Impl dao, List releaseIds) {
      this.dao = dao;
      this.releaseIds = releaseIds;
   }

   @Override
   public final Object call() throws Exception {
      // The SQL is built on each call because the placeholder count follows the list size: two ids
      // give IN (?,?). An empty list gives IN (), which SQLite accepts and which deletes nothing.
      StringBuilder builder = new StringBuilder("DELETE FROM release_alternate WHERE source_release_id IN (");
      List releaseIds = this.releaseIds;
      StringUtil.appendPlaceholders(builder, releaseIds.size());
      String sql = builder.append(")").toString();
      ReleaseAlternateDao_Impl dao = this.dao;
      // Compiled on each call rather than drawn from a shared statement, because the SQL text
      // changes with the list length.
      SupportSQLiteStatement statement = dao.database.compileStatement(sql);
      int index = 1;

      // Bind indexes start at 1 and follow list order.
      for (String releaseId : (List<String>) releaseIds) {
         statement.bindString(index, releaseId);
         index++;
      }

      RoomDatabase db = dao.database;
      db.beginTransaction();

      try {
         statement.executeUpdateDelete();
         // Reached only when statement.n() returns; db.endTransaction() runs either way.
         db.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         db.endTransaction();
      }
   }
}
