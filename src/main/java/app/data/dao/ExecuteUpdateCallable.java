package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExecuteUpdateCallable implements Callable {
  public final ReleaseDaoImpl dao;

  public final String secondId;

  public final String firstId;

  public ExecuteUpdateCallable(ReleaseDaoImpl dao, String firstId, String secondId) {
    this.dao = dao;
    this.firstId = firstId;
    this.secondId = secondId;
  }

  public final Object call() throws Exception {
    SupportSQLiteStatement _stmt = this.dao.wishlistReleaseEntryDeleter.a();
    _stmt.l(1, this.firstId);
    _stmt.l(2, this.secondId);
    RoomDatabase database = this.dao.database;
    try {
      database.c();
      try {
        _stmt.n();
        database.p();
        Unit unit = Unit.a;
        return unit;
      } finally {
        database.k();
      }
    } finally {
      this.dao.wishlistReleaseEntryDeleter.c(_stmt);
    }
  }
}
