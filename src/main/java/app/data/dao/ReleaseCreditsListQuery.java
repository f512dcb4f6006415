/*
 * Joins release credits with actor details: each row of a Room query on the actor DAO's database
 * becomes a ReleaseActorRecord holding a release id, a role and a nested ActorEntity. All seven
 * columns are looked up by name before reading, so the SELECT must expose release_id, role and the
 * five actor columns under those names. The query is released to Room's pool on finalize, so
 * repeated calls reuse its bindings.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.ActorEntity;
import app.data.ReleaseActorRecord;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReleaseCreditsListQuery implements Callable {
   public final ActorDaoImpl actorDao;
   public final RoomSQLiteQuery query;

   public ReleaseCreditsListQuery(ActorDaoImpl actorDao, RoomSQLiteQuery query) {
      this.actorDao = actorDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.actorDao.database, this.query, false);
      ArrayList list;
      try {
         int releaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
         int roleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "role");
         int actorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actor_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int sortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_name");
         int bioSummaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bio_summary");
         int bioContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bio_content");
         list = new ArrayList<>(cursor.getCount());
         // Row order from the query is kept; an actor with two roles on one release gives two
         // records, each with its own ActorEntity.
         while (cursor.moveToNext()) {
            String releaseId = cursor.getString(releaseIdIndex);
            String role = cursor.getString(roleIndex);
            String actorId = cursor.getString(actorIdIndex);
            String name = cursor.getString(nameIndex);
            // The three optional actor fields keep NULL as null; release id, role, actor id and
            // name are read without checks.
            String sortName = cursor.isNull(sortNameIndex) ? null : cursor.getString(sortNameIndex);
            String bioSummary = cursor.isNull(bioSummaryIndex) ? null : cursor.getString(bioSummaryIndex);
            String bioContent = cursor.isNull(bioContentIndex) ? null : cursor.getString(bioContentIndex);
            ActorEntity actor = new ActorEntity(actorId, name, sortName, bioSummary, bioContent);
            list.add(new ReleaseActorRecord(releaseId, role, actor));
         }
      } finally {
         cursor.close();
      }
      return list;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
