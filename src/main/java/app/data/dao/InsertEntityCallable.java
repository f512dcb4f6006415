/*
 * Inserts one StreamContextEntity through the dao's insertion adapter inside a transaction and
 * returns Unit. If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
 * write back.
 */
package app.data.dao;

import app.data.StreamContextEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class InsertEntityCallable implements Callable {
  public final StreamContextEntity entity;

  public final StreamContextDaoImpl dao;

  public InsertEntityCallable(StreamContextDaoImpl dao, StreamContextEntity entity) {
    this.dao = dao;
    this.entity = entity;
  }

  public final Object call() throws Exception {
    RoomDatabase database = this.dao.database;
    database.beginTransaction();
    try {
      this.dao.insertAdapter.insert(this.entity);
      database.setTransactionSuccessful();
      Unit unit = Unit.INSTANCE;
      return unit;
    } finally {
      database.endTransaction();
    }
  }
}
