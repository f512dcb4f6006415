/*
 * Inserts a whole list through DownloadDao's adapter in one transaction and returns Unit.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class InsertListCallable4 implements Callable {
  public final List items;

  public final DownloadDao dao;

  public InsertListCallable4(DownloadDao dao, ArrayList items) {
    this.dao = dao;
    this.items = items;
  }

  public final Object call() throws Exception {
    RoomDatabase database = this.dao.database;
    database.beginTransaction();
    try {
      // The items succeed or fail together: an exception on any item skips
      // setTransactionSuccessful, so endTransaction also rolls back the items already written.
      this.dao.insertAdapter.insert(this.items);
      database.setTransactionSuccessful();
      Unit unit = Unit.INSTANCE;
      return unit;
    } finally {
      database.endTransaction();
    }
  }
}
