package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.ActorEntity;
import app.data.repository.ActorRepositoryContinuation;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each query below joins through release_actor, which links a release to an actor under a role;
 * its reference_id sets row order.
 */
public final class ActorDaoImpl implements ActorDao {
   public final x1.x_2 database;
   public final ActorInsertAdapter insertActorAdapter;
   public final ReleaseActorInsertAdapter insertReleaseActorAdapter;
   public final ActorNameUpdateQuery updateActorNameQuery;
   public final ActorBioUpdateQuery updateActorBioQuery;
   public final ReleaseActorDeleteQuery deleteReleaseActorsQuery;

   /**
    * Adapters and update queries are built once per instance, and all share the given database.
    */
   public ActorDaoImpl(x1.x_2 database) {
      this.database = database;
      this.insertActorAdapter = new ActorInsertAdapter(database, 1);
      this.insertReleaseActorAdapter = new ReleaseActorInsertAdapter(database, 1);
      this.updateActorNameQuery = new ActorNameUpdateQuery(database);
      this.updateActorBioQuery = new ActorBioUpdateQuery(database);
      this.deleteReleaseActorsQuery = new ReleaseActorDeleteQuery(database);
   }

   @Override
   public final ug.z0_2 observeActorsForReleases(List releaseIds) {
      StringBuilder builder = a6.e0_2.a("\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.release_id IN (");
      int size = releaseIds.size();
      // The size given here and to the query must both equal the number of ids bound below,
      // starting at index 1.
      z1.c_2.a(builder, size);
      // Rows come grouped by role, and within a role in release_actor.reference_id order.
      x1.b0_2 query = x1.b0_2.g(size, builder.append(")").append("\n")
            .append("        ORDER BY release_actor.role, release_actor.reference_id").append("\n")
            .append("        ").toString());
      int index = 1;
      // The list is raw, so an element that is not a String fails here with ClassCastException. A
      // repeated id does not repeat rows, because IN matches each row once.
      for (String releaseId : (List<String>) releaseIds) {
         query.l(index, releaseId);
         index++;
      }
      // Names every table the SQL reads; a table added to the query belongs here as well.
      String[] tables = new String[]{"release", "release_actor", "actor"};
      ReleaseListActorsObserver observer = new ReleaseListActorsObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object upsertActor(ActorEntity actor, zf.d_2<? super uf.x_2> continuation) {
      return ActorDao.DefaultImpls.upsertActor(this, actor, continuation);
   }

   @Override
   public final ug.z0_2 observeSeriesActors(String releaseId) {
      // If the release id is unknown or its series_id is NULL, the subquery comparison matches
      // nothing and the result is empty. There is no ORDER BY, so row order is not fixed.
      x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.series_id = (\n            SELECT `release`.series_id \n            FROM `release` \n            WHERE `release`.release_id = ?\n        )\n        ");
      query.l(1, releaseId);
      String[] tables = new String[]{"release", "release_actor", "actor"};
      SeriesActorsObserver observer = new SeriesActorsObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object insertActor(ActorEntity actor, bg.c_2 continuation) {
      InsertActorCallable callable = new InsertActorCallable(this, actor);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final ug.z0_2 observeActorsWithRole(String releaseId, String role) {
      x1.b0_2 query = x1.b0_2.g(2, "\n        SELECT actor.* \n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id \n            AND release_actor.role = ?\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.release_id = ?\n        ORDER BY release_actor.reference_id\n        ");
      // The role placeholder comes first in the SQL, inside the JOIN, so it takes index 1 and the
      // release id takes index 2.
      query.l(1, role);
      query.l(2, releaseId);
      String[] tables = new String[]{"release", "release_actor", "actor"};
      RoleActorsObserver observer = new RoleActorsObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final ug.z0_2 observeTopReleaseActors(String releaseId) {
      // Starts from the actors of the given release, reaches their top releases, and lists every
      // actor of those. DISTINCT drops repeats when two actors share a top release.
      x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT DISTINCT actor_top_release.release_id, actors_for_top_releases.role, actor.*\n        FROM release_actor\n        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n        INNER JOIN release_actor \n            AS actors_for_top_releases \n            ON actors_for_top_releases.release_id = actor_top_release.release_id\n        INNER JOIN actor ON actor.actor_id = actors_for_top_releases.actor_id\n        WHERE release_actor.release_id = ?\n        ORDER BY actor_top_release.reference_id, release_actor.reference_id\n        ");
      query.l(1, releaseId);
      // release_actor is joined twice, once under an alias, but is listed only once.
      String[] tables = new String[]{"release_actor", "actor_top_release", "actor"};
      TopReleaseActorsObserver observer = new TopReleaseActorsObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object insertReleaseActors(List releaseActors, ReleaseActorContinuation continuation) {
      InsertReleaseActorsCallable callable = new InsertReleaseActorsCallable(this, releaseActors);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object upsertActors(List actors, ActorRepositoryContinuation continuation) {
      return ActorDao.DefaultImpls.upsertActors(this, actors, continuation);
   }

   @Override
   public final Object getActorIdWithRole(String releaseId, String role, zf.d_2<? super String> continuation) {
      // LIMIT 1 after ORDER BY picks the link with the lowest reference_id when several actors
      // share the role.
      x1.b0_2 query = x1.b0_2.g(2, "\n        SELECT release_actor.actor_id\n        FROM release_actor\n        WHERE release_actor.release_id = ? AND release_actor.role = ?\n        ORDER BY release_actor.reference_id\n        LIMIT 1\n        ");
      query.l(1, releaseId);
      query.l(2, role);
      CancellationSignal signal = new CancellationSignal();
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            x1.x_2 db = ActorDaoImpl.this.database;
            Cursor cursor = z1.b_2.b(db, query, false);
            try {
               // Null when no row matches or the stored actor_id is NULL.
               return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
            } finally {
               // Both calls run even if reading the cursor throws.
               cursor.close();
               query.s();
            }
         }
      };
      return x1.f_2.b(this.database, signal, callable, continuation);
   }

   @Override
   public final Object updateActorName(String actorId, String name, String sortName, ActorNameContinuation continuation) {
      UpdateActorNameCallable callable = new UpdateActorNameCallable(this, name, sortName, actorId);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final ug.z0_2 observeReleaseActors(String releaseId) {
      x1.b0_2 query = x1.b0_2.g(1, "\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM `release`\n        INNER JOIN release_actor ON `release`.release_id = release_actor.release_id\n        INNER JOIN actor ON release_actor.actor_id = actor.actor_id\n        WHERE `release`.release_id = ?\n        ORDER BY release_actor.reference_id\n        ");
      query.l(1, releaseId);
      String[] tables = new String[]{"release", "release_actor", "actor"};
      ReleaseActorsObserver observer = new ReleaseActorsObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object replaceReleaseActors(String releaseId, List releaseActors, ActorRepositoryContinuation continuation) {
      // DefaultImpls takes the list before the release id, the reverse of this method's own
      // parameter order.
      return ActorDao.DefaultImpls.replaceReleaseActors(this, releaseActors, releaseId, continuation);
   }

   @Override
   public final Object deleteReleaseActors(String releaseId, ReleaseActorContinuation continuation) {
      DeleteReleaseActorsCallable callable = new DeleteReleaseActorsCallable(this, releaseId);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final Object getActorName(String actorId, zf.d_2<? super String> continuation) {
      // actorId reaches the query only through this call, with index 1; there is no separate bind
      // in this method.
      x1.b0_2 query = x1.b0_2.g(1, "SELECT actor.name FROM actor WHERE actor.actor_id = ?");
      CancellationSignal signal = CancellationHelper.createCancellationSignal(query, 1, actorId);
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            x1.x_2 db = ActorDaoImpl.this.database;
            Cursor cursor = z1.b_2.b(db, query, false);
            try {
               // Null when the actor does not exist or its name is NULL.
               return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
            } finally {
               cursor.close();
               query.s();
            }
         }
      };
      return x1.f_2.b(this.database, signal, callable, continuation);
   }

   @Override
   public final ug.z0_2 observeUserReleaseGroupActors(String userId, String releaseGroupId) {
      // There is no ORDER BY, so row order is not fixed. user_id is unqualified and would become
      // ambiguous if another joined table gained that column.
      x1.b0_2 query = x1.b0_2.g(2, "\n        SELECT release_actor.release_id, release_actor.role, actor.*\n        FROM user_release_group\n        INNER JOIN release_group_release \n            ON release_group_release.release_group_id = user_release_group.release_group_id\n        INNER JOIN `release` ON `release`.release_id = release_group_release.release_id\n        INNER JOIN release_actor ON release_actor.release_id = `release`.release_id\n        INNER JOIN actor ON actor.actor_id = release_actor.actor_id\n        WHERE user_id = ? AND user_release_group.release_group_id = ?\n        ");
      query.l(1, userId);
      query.l(2, releaseGroupId);
      String[] tables = new String[]{"user_release_group", "release_group_release", "release", "release_actor", "actor"};
      UserReleaseActorsObserver observer = new UserReleaseActorsObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }

   @Override
   public final Object updateActorBio(String actorId, String name, String bioSummary, String bioContent, ActorBioContinuation continuation) {
      UpdateActorBioCallable callable = new UpdateActorBioCallable(this, name, bioSummary, bioContent, actorId);
      return x1.f_2.c(this.database, callable, continuation);
   }

   @Override
   public final ug.z0_2 observeActor(String actorId) {
      x1.b0_2 query = x1.b0_2.g(1, "SELECT * FROM actor WHERE actor_id = ?");
      query.l(1, actorId);
      String[] tables = new String[]{"actor"};
      ActorQueryObserver observer = new ActorQueryObserver(this, query);
      return x1.f_2.a(this.database, tables, observer);
   }
}
