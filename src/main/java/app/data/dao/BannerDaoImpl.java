/*
 * Room data access for banners and their links to banner groups. The constructor builds one
 * insertion adapter per table and a shared delete statement. The write methods hand callables to
 * CoroutinesRoom.execute with inTransaction set, so each runs inside its own transaction and the
 * caller suspends until it ends. observeUserBanners returns a Flow that reruns a join query
 * whenever any table it reads changes. replaceCollectionItems runs the interface's default
 * implementation inside withTransaction.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import app.data.BannerEntity;
import app.data.NorleRelBannerEntity;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;

public final class BannerDaoImpl implements CollectionDao2 {
  /**
   * The database that every adapter, statement and callable built here is bound to.
   */
  public final RoomDatabase database;

  /**
   * Reusable compiled DELETE that clears all banner_group_banner rows of one group id.
   */
  public final NorleRelBannerDeleteQuery deleteNorleRelBannerQuery;

  public final NorleRelBannerInsertAdapter insertNorleRelBannerAdapter;

  public final BannerInsertAdapter insertBannerAdapter;

  /**
   * Builds each adapter and the delete statement once, so every later call reuses them.
   */
  public BannerDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertBannerAdapter = new BannerInsertAdapter(__db,1);
    this.insertNorleRelBannerAdapter = new NorleRelBannerInsertAdapter(__db,1);
    this.deleteNorleRelBannerQuery = new NorleRelBannerDeleteQuery(__db);
  }

  @Override
  public Object insertBanners(ArrayList values,
      Continuation arg1) {
    // The flag true makes Room run ReplaceAllCallable inside a transaction, and the result reaches
    // the coroutine through arg1.
    return CoroutinesRoom.execute(this.database, true, new ReplaceAllCallable(this,values), arg1 );
  }

  @Override
  public Object deleteUserBanners(String norleRelId,
      Continuation arg1) {
    // Same pattern as above: the group id goes to DeleteCommentCall, which runs inside a
    // transaction.
    return CoroutinesRoom.execute(this.database, true, new DeleteCommentCall(this,norleRelId), arg1 );
  }

  @Override
  public Object insertNorleRelBanners(ArrayList values,
      Continuation arg1) {
    return CoroutinesRoom.execute(this.database, true, new ReleaseListCallable5(this,values), arg1 );
  }

  @Override
  public Flow<List<BannerEntity>> observeUserBanners(String norleRelId) {
    // The single placeholder selects one group. Rows are ordered by the join table's reference_id,
    // so banners come back in the order of their stored links.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT banner.*\n        FROM banner_group\n        INNER JOIN banner_group_banner \n            ON banner_group.banner_group_id = banner_group_banner.banner_group_id\n        INNER JOIN banner \n            ON banner_group_banner.banner_id = banner.banner_id\n        WHERE banner_group.banner_group_id = ?\n        ORDER BY banner_group_banner.reference_id\n        ", 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, norleRelId);
    // The table array tells Room what to watch. A write to banner_group, banner_group_banner or
    // banner makes the Flow run BannerListQuery again with the same bound statement, and false
    // means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.database, false, new String[]{"banner_group","banner_group_banner","banner"}, new BannerListQuery(this,_statement));
  }

  @Override
  public Object replaceCollectionItems(String norleRelId, ArrayList banners,
      Continuation continuation) {
    // withTransaction puts every DAO call made by the default implementation into one transaction,
    // so they commit together or all roll back if any of them throws.
    return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> CollectionDao2.DefaultImpls.replaceCollectionItems(this, norleRelId, banners, __cont), continuation);
  }

  public static final class BannerInsertAdapter extends EntityInsertionAdapter {
    public BannerInsertAdapter(RoomDatabase db, int i) {
      super(db);
    }

    @Override
    public String createQuery() {
      // OR REPLACE means a row that conflicts on a unique key, such as the same banner_id, is
      // removed and written again instead of failing the insert.
      return "INSERT OR REPLACE INTO `banner` (`banner_id`,`entity_id`,`entity_type`,`subtitle`,`title`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
      BannerEntity objcast = (BannerEntity)value;
      stmt.bindString(1,objcast.getBannerId());
      stmt.bindString(2,objcast.getEntityId());
      stmt.bindString(3,objcast.getEntityType());
      // Only subtitle and title may be null and get bindNull; the first three columns are bound
      // without a check. The same local is reused for title below.
      String _tmpSubtitle = objcast.getSubtitle();
      if(_tmpSubtitle == null) {
        stmt.bindNull(4);
      } else {
        stmt.bindString(4,_tmpSubtitle);
      }
      _tmpSubtitle = objcast.getTitle();
      if(_tmpSubtitle == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5,_tmpSubtitle);
      }
    }
  }

  public static final class NorleRelBannerInsertAdapter extends EntityInsertionAdapter {
    public NorleRelBannerInsertAdapter(RoomDatabase db, int i) {
      super(db);
    }

    @Override
    public String createQuery() {
      // nullif turns a reference id of 0 into NULL, so an entity with referenceId 0 inserts NULL
      // while one with 5 inserts 5.
      return "INSERT OR REPLACE INTO `banner_group_banner` (`reference_id`,`banner_group_id`,`banner_id`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
      NorleRelBannerEntity objcast = (NorleRelBannerEntity)value;
      stmt.bindLong(1,objcast.getReferenceId());
      stmt.bindString(2,objcast.getNorleRelId());
      stmt.bindString(3,objcast.getBannerId());
    }
  }

  public static final class NorleRelBannerDeleteQuery extends SharedSQLiteStatement {
    public NorleRelBannerDeleteQuery(RoomDatabase db) {
      super(db);
    }

    @Override
    public String createQuery() {
      // The one placeholder is the group id to clear; rows in banner are left as they are.
      return "DELETE FROM banner_group_banner WHERE banner_group_id = ?";
    }
  }
}
