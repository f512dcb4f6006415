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
    database.c();
    try {
      this.dao.insertAdapter.f(this.items);
      database.p();
      Unit unit = Unit.a;
      return unit;
    } finally {
      database.k();
    }
  }
}
