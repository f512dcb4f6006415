/*
 * Room-backed store for the tracks of releases. Each read builds and binds its SQL, then hands the
 * prepared query to its own callable. That callable is either wrapped in a flow that re-runs when
 * the listed tables change, or run once as a suspend call with a cancellation signal. Writes go
 * through an insert-or-replace adapter and a shared delete-by-release statement, both created once
 * in the constructor along with the converters. The progress queries left-join media_progress for
 * one user, so tracks without progress still appear, with null progress columns.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import androidx.room.util.DBUtil;
import android.os.CancellationSignal;

import app.data.TrackEntity;
import converters.Converters;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Iterator;
import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import kotlin.coroutines.Continuation;

public final class TrackDao implements TrackDao2 {
   public final RoomDatabase database;

   public final TrackInsertAdapter insertAdapter;

   public final TrackDeleteStatement deleteAdapter;

   public final Converters converters;

   public TrackDao(RoomDatabase database) {
      super();

      this.database = database;

      this.converters = new Converters();
      this.insertAdapter = new TrackInsertAdapter(database, 1);

      this.deleteAdapter = new TrackDeleteStatement(database);
   }

   @Override
   public final Object deleteByReleaseId(String string, Continuation continuation) {
      // The deletion itself runs in DeleteByKeyCallable; the true flag runs it as transactional
      // work on Room's transaction executor.
      DeleteByKeyCallable deleteByKeyCallable = new DeleteByKeyCallable(this, string);

      return CoroutinesRoom.execute(this.database, true, deleteByKeyCallable, continuation);
   }

   @Override
   public final Object insertLocalTracks(String string, List list, Continuation continuation) {
      // Delegates to the interface's default implementation, with this DAO as the receiver.
      return TrackDao2.DefaultImpls.insertLocalTracks(this, string, list, continuation);
   }

   @Override
   public final Flow observeTracksWithProgressForReleases(String string, List list) {
      // The IN list is left open here because the number of placeholders depends on the number of
      // release ids.
      StringBuilder builder = new StringBuilder("\n        SELECT \n            track.*, \n            media_progress.local_position, \n            media_progress.local_position_ratio,\n            media_progress.local_position_changed_at, \n            media_progress.remote_position,\n            media_progress.remote_position_ratio,\n            media_progress.remote_position_changed_at\n        FROM track\n        LEFT JOIN media_progress \n            ON track.track_id = media_progress.entity_id \n            AND media_progress.user_id = ? \n            AND media_progress.entity_type = 'track'\n        WHERE track.release_id IN (");

      int size = list.size();

      // Appends one '?' per id, separated by commas. Example: 3 ids give IN (?,?,?), and 4
      // arguments in total once the user id is counted.
      StringUtil.appendPlaceholders(builder, size);

      builder.append(")");

      builder.append("\n");

      builder.append("        ORDER BY track.reference_id");

      // The argument count is size + 1 because the user id placeholder in the join comes before
      // the release ids.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append("\n").append("        ").toString(), size + 1);

      // Position 1 is the media_progress.user_id placeholder; the release ids follow from position
      // 2, in list order.
      statement.bindString(1, string);

      int index = 2;

      Iterator iterator = list.iterator();

      while (iterator.hasNext()) {
         statement.bindString(index, (String)iterator.next());

         ++index;
      }

      TrackListQuery2 trackListQuery2 = new TrackListQuery2(this, statement);

      // Both track and media_progress are watched, so a change in progress re-emits the track
      // list.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"track", "media_progress"}, trackListQuery2);
   }

   @Override
   public final Object countTracks(String string, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(track_id) FROM track WHERE release_id = ?", 1);

      query.bindString(1, string);
      // The read passes a cancellation signal so the query can stop when the calling coroutine is
      // cancelled.
      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

      IntValueCallable intValueCallable = new IntValueCallable(this, query);

      // The false flag marks a plain read, not run as a transaction.
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, intValueCallable, continuation);
   }

   @Override
   public final Object getTrackIds(String string, Continuation continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT track_id\n        FROM track\n        WHERE track.release_id = ?\n        ORDER BY reference_id\n        ", 1);

      query.bindString(1, string);

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

      // Returns the track ids of one release in reference_id order, through IdListQuery2.
      IdListQuery2 trackDao2Ids = new IdListQuery2(this, query);

      return CoroutinesRoom.execute(this.database, false, cancellationSignal, trackDao2Ids, continuation);
   }

   @Override
   public final Flow observeTracksWithProgress(String string1, String string2) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT \n            track.*,\n            media_progress.local_position, \n            media_progress.local_position_ratio,\n            media_progress.local_position_changed_at, \n            media_progress.remote_position,\n            media_progress.remote_position_ratio,\n            media_progress.remote_position_changed_at\n        FROM track\n        LEFT JOIN media_progress \n            ON track.track_id = media_progress.entity_id \n            AND media_progress.user_id = ? \n            AND media_progress.entity_type = 'track'\n        WHERE release_id = ?\n        ORDER BY track.reference_id\n        ", 2);

      // A null user binds NULL; because the join uses =, no progress row matches and every
      // progress column comes back null.
      if (string1 == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, string1);
      }

      statement.bindString(2, string2);
      PlaybackPositionListCallable playbackPositionListCallable = new PlaybackPositionListCallable(this, statement);
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"track", "media_progress"}, playbackPositionListCallable);
   }

   @Override
   public final Object insertTracks(List list, Continuation continuation) {
      InsertListCallable2 insertListCallable2 = new InsertListCallable2(this, list);

      // InsertListCallable2 performs the insert, which runs as transactional work.
      return CoroutinesRoom.execute(this.database, true, insertListCallable2, continuation);
   }

   @Override
   public final Flow observeTracks(String string) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM track WHERE release_id = ? ORDER BY reference_id", 1);

      statement.bindString(1, string);

      TrackListSimpleQuery trackListSimpleQuery = new TrackListSimpleQuery(this, statement);
      // observeTracks and getTracks use the same SQL; this one is a flow that re-runs on track
      // changes, while getTracks runs it once.
      return CoroutinesRoom.createFlow(this.database, false, new String[]{"track"}, trackListSimpleQuery);
   }

   @Override
   public final Object getTracks(String string, Continuation continuation) {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM track WHERE release_id = ? ORDER BY reference_id", 1);

      statement.bindString(1, string);

      CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();

      TrackListQuery trackListQueryCallable = new TrackListQuery(this, statement);
      return CoroutinesRoom.execute(this.database, false, cancellationSignal, trackListQueryCallable, continuation);
   }

   /**
    * Shared statement that deletes every track of one release; the release id is its only
    * parameter.
    */
   public static final class TrackDeleteStatement extends SharedSQLiteStatement {
      @Override
      public final String createQuery() {
         return "DELETE FROM track WHERE release_id = ?";
      }

      public TrackDeleteStatement(RoomDatabase roomDatabase) {
         super(roomDatabase);
      }
   }

   public static final class TrackInsertAdapter extends EntityInsertionAdapter {
      @Override
      public final String createQuery() {
         // Conflicting rows are replaced, and nullif stores a reference id of 0 as NULL.
         return "INSERT OR REPLACE INTO `track` (`reference_id`,`release_id`,`track_id`,`duration`,`title`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement sqliteStatement, Object object) {
         TrackEntity track = (TrackEntity)object;

         // The bind positions follow the column list: reference_id, release_id, track_id,
         // duration, title.
         sqliteStatement.bindLong(1, track.getReferenceId());

         sqliteStatement.bindString(2, track.getReleaseId());

         sqliteStatement.bindString(3, track.getTrackId());

         sqliteStatement.bindLong(4, track.getDuration());

         sqliteStatement.bindString(5, track.getTitle());
      }

      public TrackInsertAdapter(RoomDatabase roomDatabase, int mode) {
         super(roomDatabase);
      }
   }
}
