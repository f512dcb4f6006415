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
    database.c();
    try {
      this.dao.insertAdapter.e(this.entity);
      database.p();
      Unit unit = Unit.a;
      return unit;
    } finally {
      database.k();
    }
  }
}
