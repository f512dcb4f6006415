package app.data.dao;

import app.banner.BannerUpdateContinuation;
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

public final class BannerDaoImpl implements BannerDao {
  public final RoomDatabase database;

  public final NorleRelBannerDeleteQuery deleteNorleRelBannerQuery;

  public final NorleRelBannerInsertAdapter insertNorleRelBannerAdapter;

  public final BannerInsertAdapter insertBannerAdapter;

  public BannerDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertBannerAdapter = new BannerInsertAdapter(__db,1);
    this.insertNorleRelBannerAdapter = new NorleRelBannerInsertAdapter(__db,1);
    this.deleteNorleRelBannerQuery = new NorleRelBannerDeleteQuery(__db);
  }

  @Override
  public Object insertBanners(ArrayList values,
      ReplaceBannersContinuation arg1) {
    return CoroutinesRoom.c(this.database,new ReplaceAllCallable(this,values), arg1 );
  }

  @Override
  public Object deleteGroupBanners(String norleRelId,
      ReplaceBannersContinuation arg1) {
    return CoroutinesRoom.c(this.database,new DeleteCommentCall(this,norleRelId), arg1 );
  }

  @Override
  public Object insertGroupBanners(ArrayList values,
      ReplaceBannersContinuation arg1) {
    return CoroutinesRoom.c(this.database,new ReleaseListCallable5(this,values), arg1 );
  }

  @Override
  public Flow<List<BannerEntity>> getBannersByGroup(String norleRelId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.g(1, "\n        SELECT banner.*\n        FROM banner_group\n        INNER JOIN banner_group_banner \n            ON banner_group.banner_group_id = banner_group_banner.banner_group_id\n        INNER JOIN banner \n            ON banner_group_banner.banner_id = banner.banner_id\n        WHERE banner_group.banner_group_id = ?\n        ORDER BY banner_group_banner.reference_id\n        ");
    int _argIndex = 1;
    _statement.l(_argIndex, norleRelId);
    return CoroutinesRoom.a(this.database, new String[]{"banner_group","banner_group_banner","banner"}, new BannerListQuery(this,_statement));
  }

  @Override
  public Object replaceBanners(String norleRelId, ArrayList banners,
      BannerUpdateContinuation continuation) {
    return BannerDao.DefaultImpls.replaceBanners(this, banners, norleRelId, continuation);
  }

  public static final class BannerInsertAdapter extends EntityInsertionAdapter {
    public BannerInsertAdapter(RoomDatabase db, int i) {
      super(db,i);
    }

    @Override
    public String b() {
      return "INSERT OR REPLACE INTO `banner` (`banner_id`,`entity_id`,`entity_type`,`subtitle`,`title`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement stmt, Object value) {
      BannerEntity objcast = (BannerEntity)value;
      stmt.l(1,objcast.bannerId);
      stmt.l(2,objcast.entityId);
      stmt.l(3,objcast.entityType);
      String _tmpSubtitle = objcast.subtitle;
      if(_tmpSubtitle == null) {
        stmt.a0(4);
      } else {
        stmt.l(4,_tmpSubtitle);
      }
      _tmpSubtitle = objcast.title;
      if(_tmpSubtitle == null) {
        stmt.a0(5);
      } else {
        stmt.l(5,_tmpSubtitle);
      }
    }
  }

  public static final class NorleRelBannerInsertAdapter extends EntityInsertionAdapter {
    public NorleRelBannerInsertAdapter(RoomDatabase db, int i) {
      super(db,i);
    }

    @Override
    public String b() {
      return "INSERT OR REPLACE INTO `banner_group_banner` (`reference_id`,`banner_group_id`,`banner_id`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void d(SupportSQLiteStatement stmt, Object value) {
      NorleRelBannerEntity objcast = (NorleRelBannerEntity)value;
      stmt.B(1,objcast.referenceId);
      stmt.l(2,objcast.norleRelId);
      stmt.l(3,objcast.bannerId);
    }
  }

  public static final class NorleRelBannerDeleteQuery extends SharedSQLiteStatement {
    public NorleRelBannerDeleteQuery(RoomDatabase db) {
      super(db);
    }

    @Override
    public String b() {
      return "DELETE FROM banner_group_banner WHERE banner_group_id = ?";
    }
  }
}
