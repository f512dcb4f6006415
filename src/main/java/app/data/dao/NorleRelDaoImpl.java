/*
 * Room-backed store for banner groups and the layout sections that reference them. Reads are
 * exposed as flows that Room re-runs whenever one of the listed tables changes. Writes go through
 * a single insert-or-replace adapter inside a transaction, which CoroutinesRoom runs as
 * transactional work. The database and the adapter are created once in the constructor and shared
 * by every call.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import app.data.NorleRelEntity;
import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import kotlin.coroutines.Continuation;

public final class NorleRelDaoImpl implements NorleRelDao {

   public final RoomDatabase database;
   public final NorleRelInsertAdapter insertAdapter;

   public NorleRelDaoImpl(RoomDatabase database) {
      super();

      this.database = database;

      this.insertAdapter = new NorleRelInsertAdapter(database, 1);

      new NorleRelDeleteStatement(database);
   }

   @Override
   public final Flow observeNorleRel(String string) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT banner_group.*\n        FROM banner_group\n        WHERE banner_group.banner_group_id = ?\n        ", 1);

      statement.bindString(1, string);

      NorleRelQuery norleRelQuery = new NorleRelQuery(this, statement);
      // The flow watches only banner_group, so changes to other tables do not trigger a re-query;
      // NorleRelQuery is the callable run on each re-query.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"banner_group"}, norleRelQuery);
   }

   @Override
   public final Object insertBannerGroups(List<NorleRelEntity> list, Continuation<? super Unit> continuation) {
      // The whole list is written in one transaction, so one failing row rolls back every row of
      // the batch.
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            NorleRelDaoImpl norleRelDaoImpl = NorleRelDaoImpl.this;

            RoomDatabase roomDatabase = norleRelDaoImpl.database;

            roomDatabase.beginTransaction();
            try {
               norleRelDaoImpl.insertAdapter.insert(list);
               roomDatabase.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               roomDatabase.endTransaction();
            }
         }
      };

      // The true flag tells Room this work is a transaction, so it runs on the database's
      // transaction executor while the caller suspends until it finishes.
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Flow observeLayoutSections(String string) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT \n            banner_group.name, \n            layout_section.banner_group_id, \n            layout_section.link_type, \n            layout_section.link_value, \n            layout_section.style, \n            banner.*\n        FROM layout_section\n        INNER JOIN banner_group\n            ON layout_section.banner_group_id = banner_group.banner_group_id\n        INNER JOIN banner_group_banner \n            ON banner_group.banner_group_id = banner_group_banner.banner_group_id\n        INNER JOIN banner \n            ON banner_group_banner.banner_id = banner.banner_id\n        WHERE user_id IS ?\n        ORDER BY layout_section.reference_id, banner_group_banner.reference_id\n        ", 1);

      // The SQL compares with IS, so a null user binds NULL and matches rows whose user_id is
      // NULL; with = a null would match nothing.
      if (string == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, string);
      }

      BannerQuery bannerQuery = new BannerQuery(this, statement);
      // All four joined tables are watched, so a change in any of them re-runs the query through
      // BannerQuery.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"layout_section", "banner_group", "banner_group_banner", "banner"}, bannerQuery);
   }

   @Override
   public final Object insertNorleRel(NorleRelEntity norleRelEntity, Continuation<? super Unit> continuation) {
      // Single-entity counterpart of the list insert, with the same transaction handling.
      Callable callable = new Callable() {
         @Override
         public final Object call() {
            NorleRelDaoImpl norleRelDaoImpl = NorleRelDaoImpl.this;

            RoomDatabase roomDatabase = norleRelDaoImpl.database;

            roomDatabase.beginTransaction();

            try {
               norleRelDaoImpl.insertAdapter.insert(norleRelEntity);

               roomDatabase.setTransactionSuccessful();

               return Unit.INSTANCE;
            } finally {
               roomDatabase.endTransaction();
            }
         }
      };

      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   /**
    * Shared, reusable statement that clears the whole banner_group table; it takes no parameters.
    */
   public static final class NorleRelDeleteStatement extends SharedSQLiteStatement {
      @Override
      public final String createQuery() {
         return "DELETE FROM banner_group";
      }

      public NorleRelDeleteStatement(RoomDatabase roomDatabase) {
         super(roomDatabase);
      }
   }

   /**
    * Writes a NorleRelEntity into banner_group; a row that conflicts on a unique key is replaced
    * instead of failing.
    */
   public static final class NorleRelInsertAdapter extends EntityInsertionAdapter {
      @Override
      public final String createQuery() {
         // nullif stores a reference id of 0 as NULL rather than 0.
         return "INSERT OR REPLACE INTO `banner_group` (`reference_id`,`banner_group_id`,`name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement sqliteStatement, Object object) {
         NorleRelEntity norleRel = (NorleRelEntity)object;

         // The parameter order must match the column list in createQuery: reference_id, then
         // banner_group_id, then name.
         sqliteStatement.bindLong(1, norleRel.getReferenceId());

         sqliteStatement.bindString(2, norleRel.getNorleRelId());

         sqliteStatement.bindString(3, norleRel.getName());
      }

      public NorleRelInsertAdapter(RoomDatabase roomDatabase, int mode) {
         super(roomDatabase);
      }
   }
}
