/*
 * Room DAO for the playback_speed table, keyed by a user id that may be null. It owns an insert
 * adapter and a delete statement built on the same database. Writes go through
 * CoroutinesRoom.execute in a transaction, reads through a Flow that re-queries whenever
 * playback_speed changes, and replacement runs the interface's default body in one withTransaction
 * block.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.data.PlaybackSpeedEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class PlaybackSpeedDaoImpl implements PlaybackSpeedDao {
   public final RoomDatabase database;
   public final PlaybackSpeedInsertAdapter insertAdapter;
   public final PlaybackSpeedDeleteQuery deleteQuery;

   public PlaybackSpeedDaoImpl(RoomDatabase __db) {
      this.database = __db;
      this.insertAdapter = new PlaybackSpeedInsertAdapter(__db, 1);
      this.deleteQuery = new PlaybackSpeedDeleteQuery(__db);
   }

   @Override
   public final Object deletePlaybackSpeed(String userId, Continuation continuation) {
      // The true flag runs the NullableStringUpdater callable inside a transaction, and the call
      // suspends until it finishes.
      return CoroutinesRoom.execute(this.database, true, new NullableStringUpdater(this, userId), continuation);
   }

   @Override
   public final Flow observePlaybackSpeed(String userId) {
      // IS rather than = lets a null userId match rows whose user_id is NULL, whereas = never
      // matches NULL.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT playback_speed.speed\n        FROM playback_speed\n        WHERE playback_speed.user_id IS ?\n        ", 1);
      if (userId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, userId);
      }
      String[] tables = new String[]{"playback_speed"};
      // The Flow reruns FloatValueQuery each time playback_speed is invalidated; that callable
      // holds the statement, so it is not released here.
      return CoroutinesRoom.createFlow(this.database, false, tables, new FloatValueQuery(this, _statement));
   }

   @Override
   public final Object replacePlaybackSpeed(PlaybackSpeedEntity playback, Continuation<? super Unit> continuation) {
      // The default replacePlaybackSpeed body runs inside one transaction, so its steps commit
      // together or not at all.
      return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> PlaybackSpeedDao.DefaultImpls.replacePlaybackSpeed(this, playback, __cont), continuation);
   }

   @Override
   public final Object insertPlaybackSpeedEntity(PlaybackSpeedEntity playback, Continuation continuation) {
      // Runs the EntityDeleter callable for this entity in a transaction and suspends until it
      // completes.
      return CoroutinesRoom.execute(this.database, true, new EntityDeleter(this, playback), continuation);
   }
}
