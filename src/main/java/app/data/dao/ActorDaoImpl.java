/*
 * Implements actor data access on Room. Each observe method builds a parameterised SELECT, binds
 * its arguments and returns a Flow that re-runs the query whenever one of its listed tables
 * changes. Each write hands a callable to CoroutinesRoom.execute, which runs it inside a
 * transaction. The insert adapters and the shared update and delete statements are built once in
 * the constructor and reused by those callables. Upserts and replacements are delegated to the
 * interface's default methods, with this DAO passed in.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.ActorEntity;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ActorDaoImpl implements ActorDao {
   /**
    * Used by every query and callable built here; each statement below is tied to this database.
    */
   public final RoomDatabase database;
   public final ActorInsertAdapter insertActorAdapter;
   public final ReleaseActorInsertAdapter insertReleaseActorAdapter;
   public final ActorNameUpdateQuery updateActorNameQuery;
   public final ActorBioUpdateQuery updateActorBioQuery;
   public final ReleaseActorDeleteQuery deleteReleaseActorsQuery;

   public ActorDaoImpl(RoomDatabase database) {
      this.database = database;
      // Created once so their compiled statements are reused across calls instead of being
      // prepared for each write.
      this.insertActorAdapter = new ActorInsertAdapter(database, 1);
      this.insertReleaseActorAdapter = new ReleaseActorInsertAdapter(database, 1);
      this.updateActorNameQuery = new ActorNameUpdateQuery(database);
      this.updateActorBioQuery = new ActorBioUpdateQuery(database);
      this.deleteReleaseActorsQuery = new ReleaseActorDeleteQuery(database);
   }

   @Override
   public final Flow observeActorsForReleases(List releaseIds) {
      // The IN list is built at call time because the number of ids varies, and a fixed SQL string
      // can't hold a variable count of placeholders.
      StringBuilder builder = new StringBuilder("\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.release_id IN (");
      int size = releaseIds.size();
      // Writes one comma-separated placeholder per id, so three ids give IN (?,?,?); acquire is
      // told size so it reserves that many bind slots.
      StringUtil.appendPlaceholders(builder, size);
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").append("\n")
            .append("        ORDER BY release_actor.role, release_actor.reference_id").append("\n")
            .append("        ").toString(), size);
      // SQLite bind indexes start at 1, and the ids are bound in list order.
      int index = 1;
      for (String releaseId : (List<String>) releaseIds) {
         query.bindString(index, releaseId);
         index++;
      }
      // Room watches these tables and re-emits the result when any of them is written; a table
      // left out here would leave the Flow stale after changes to it.
      String[] tables = new String[]{"release", "release_actor", "actor"};
      CreditListQuery observer = new CreditListQuery(this, query);
      // The false flag runs the query without wrapping it in a transaction.
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object upsertActor(ActorEntity actor, Continuation<? super Unit> continuation) {
      // Delegates to the interface's default method, passing this DAO as the object that body
      // works on.
      return ActorDao.DefaultImpls.upsertActor(this, actor, continuation);
   }

   @Override
   public final Flow observeSeriesActors(String releaseId) {
      // The subquery looks up the series of the given release, so the result covers actors of
      // every release in that series, not only the given one. There is no ORDER BY, so row order
      // is whatever SQLite produces.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.series_id = (\n            SELECT `release`.series_id \n            FROM `release` \n            WHERE `release`.release_id = ?\n        )\n        ", 1);
      query.bindString(1, releaseId);
      String[] tables = new String[]{"release", "release_actor", "actor"};
      ReleaseCreditsListQuery observer = new ReleaseCreditsListQuery(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object insertActor(ActorEntity actor, Continuation continuation) {
      InsertAndReturnIdCallable callable = new InsertAndReturnIdCallable(this, actor);
      // true runs the insert inside a transaction, and the callable's result comes back through
      // the continuation.
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Flow observeActorsWithRole(String releaseId, String role) {
      // Bind order follows the SQL text: role appears in the join condition before release_id
      // appears in WHERE, so role is bound to 1 and releaseId to 2.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT actor.* \n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id \n            AND release_actor.role = ?\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.release_id = ?\n        ORDER BY release_actor.reference_id\n        ", 2);
      query.bindString(1, role);
      query.bindString(2, releaseId);
      String[] tables = new String[]{"release", "release_actor", "actor"};
      ActorListQuery observer = new ActorListQuery(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Flow observeTopReleaseActors(String releaseId) {
      // Starts from the actors of the given release, finds their top releases through
      // actor_top_release, then lists every actor credited on those top releases, using
      // release_actor a second time under an alias. DISTINCT drops the repeated rows that appear
      // when two actors share a top release.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT actor_top_release.release_id, actors_for_top_releases.role, actor.*\n        FROM release_actor\n        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n        INNER JOIN release_actor \n            AS actors_for_top_releases \n            ON actors_for_top_releases.release_id = actor_top_release.release_id\n        INNER JOIN actor ON actor.actor_id = actors_for_top_releases.actor_id\n        WHERE release_actor.release_id = ?\n        ORDER BY actor_top_release.reference_id, actors_for_top_releases.reference_id\n        ", 1);
      query.bindString(1, releaseId);
      // The release table is not watched here because this query never reads it.
      String[] tables = new String[]{"release_actor", "actor_top_release", "actor"};
      ReleaseCreditsLoader observer = new ReleaseCreditsLoader(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object insertReleaseActors(List releaseActors, Continuation continuation) {
      InsertListCallable3 callable = new InsertListCallable3(this, releaseActors);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object upsertActors(List actors, Continuation continuation) {
      return ActorDao.DefaultImpls.upsertActors(this, actors, continuation);
   }

   @Override
   public final Object getActorIdWithRole(String releaseId, String role, Continuation<? super String> continuation) {
      // Returns at most one actor id: the one with the lowest reference_id for that release and
      // role.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT release_actor.actor_id\n        FROM release_actor\n        WHERE release_actor.release_id = ? AND release_actor.role = ?\n        ORDER BY release_actor.reference_id\n        LIMIT 1\n        ", 2);
      query.bindString(1, releaseId);
      query.bindString(2, role);
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            RoomDatabase db = ActorDaoImpl.this.database;
            Cursor cursor = DBUtil.query(db, query, false);
            try {
               // Yields null both when no row matches and when the matched actor_id is NULL.
               return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
            } finally {
               cursor.close();
               // This query is used once, so it goes back to Room's pool here, after the cursor is
               // closed.
               query.release();
            }
         }
      };
      // false makes this a plain read outside a transaction; the signal lets coroutine
      // cancellation stop the running query.
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Object updateActorName(String actorId, String name, String sortName, Continuation continuation) {
      // The callable takes name, sortName, actorId, an order that differs from this method's own
      // parameter order.
      UpdateActorNameCallable callable = new UpdateActorNameCallable(this, name, sortName, actorId);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Flow observeReleaseActors(String releaseId) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.release_id = ?\n        ORDER BY release_actor.reference_id\n        ", 1);
      query.bindString(1, releaseId);
      String[] tables = new String[]{"release", "release_actor", "actor"};
      CreditListQuery2 observer = new CreditListQuery2(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object replaceReleaseActors(String releaseId, List releaseActors, Continuation continuation) {
      return ActorDao.DefaultImpls.replaceReleaseActors(this, releaseId, releaseActors, continuation);
   }

   @Override
   public final Object deleteReleaseActors(String releaseId, Continuation continuation) {
      DeleteReleaseActorsCallable callable = new DeleteReleaseActorsCallable(this, releaseId);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object getActorName(String actorId, Continuation<? super String> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT actor.name FROM actor WHERE actor.actor_id = ?", 1);
      query.bindString(1, actorId);
      CancellationSignal signal = DBUtil.createCancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            RoomDatabase db = ActorDaoImpl.this.database;
            Cursor cursor = DBUtil.query(db, query, false);
            try {
               // Returns null when the actor id is unknown or its name is NULL.
               return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
            } finally {
               cursor.close();
               query.release();
            }
         }
      };
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Flow observeUserReleaseGroupActors(String userId, String releaseGroupId) {
      // Goes from the user's release group through its member releases to their credited actors.
      // Both user_id and the group id must match, so a group the user doesn't have yields no rows.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM user_release_group\n        INNER JOIN release_group_release \n            ON release_group_release.release_group_id = user_release_group.release_group_id\n        INNER JOIN `release` ON `release`.release_id = release_group_release.release_id\n        INNER JOIN release_actor ON release_actor.release_id = `release`.release_id\n        INNER JOIN actor ON actor.actor_id = release_actor.actor_id\n        WHERE user_id = ? AND user_release_group.release_group_id = ?\n        ", 2);
      query.bindString(1, userId);
      query.bindString(2, releaseGroupId);
      // All five joined tables are watched, so adding a release to the group or changing the
      // user's groups re-emits the list.
      String[] tables = new String[]{"user_release_group", "release_group_release", "release", "release_actor", "actor"};
      CreditListQuery observer = new CreditListQuery(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object updateActorBio(String actorId, String name, String bioSummary, String bioContent, Continuation continuation) {
      // The callable takes name, summary, content, then id, the same order as the placeholders of
      // the bio UPDATE, where actor_id comes last.
      UpdateActorBioCallable callable = new UpdateActorBioCallable(this, name, bioSummary, bioContent, actorId);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Flow observeActor(String actorId) {
      // Reuses the observer type of observeActorsWithRole, whose SQL also selects only actor
      // columns.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM actor WHERE actor_id = ?", 1);
      query.bindString(1, actorId);
      String[] tables = new String[]{"actor"};
      ActorListQuery observer = new ActorListQuery(this, query);
      return CoroutinesRoom.createFlow(this.database, false, tables, observer);
   }

   @Override
   public final Object updateActors(List actors, Continuation continuation) {
      // Does the same work as upsertActors; there is no separate update statement for a list of
      // actors.
      return upsertActors(actors, continuation);
   }

   @Override
   public final Object updateActorRoles(String releaseId, List releaseActors, Continuation continuation) {
      // Alias for replaceReleaseActors with the same arguments.
      return replaceReleaseActors(releaseId, releaseActors, continuation);
   }
}
