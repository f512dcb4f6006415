/*
 * Runs the dao's shared two-parameter delete statement inside a transaction and returns Unit for a
 * coroutine caller.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExecuteUpdateCallable implements Callable {
  public final ReleaseDao dao;

  public final String secondId;

  public final String firstId;

  public ExecuteUpdateCallable(ReleaseDao dao, String firstId, String secondId) {
    this.dao = dao;
    this.firstId = firstId;
    this.secondId = secondId;
  }

  public final Object call() throws Exception {
    SupportSQLiteStatement _stmt = this.dao.wishlistReleaseEntryDeleter.acquire();
    // firstId fills the first placeholder and secondId the second, which follows the constructor's
    // argument order.
    _stmt.bindString(1, this.firstId);
    _stmt.bindString(2, this.secondId);
    RoomDatabase database = this.dao.database;
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
        Unit unit = Unit.INSTANCE;
        return unit;
      } finally {
        database.endTransaction();
      }
    } finally {
      // Releases the shared statement even when the update or the transaction throws, so the next
      // caller can acquire it.
      this.dao.wishlistReleaseEntryDeleter.release(_stmt);
    }
  }
}
