/*
 * Builds a list of ReleaseActorRecord values from a Room query on the actor DAO's database, each
 * pairing a release id and role with an ActorEntity assembled from the same row. Columns are
 * matched by name ahead of the loop, and getColumnIndexOrThrow stops the call if any of the seven
 * is absent. The query stays alive between calls and goes back to Room's pool on finalize.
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

public final class ReleaseCreditsLoader implements Callable {
   public final ActorDaoImpl actorDao;
   public final RoomSQLiteQuery query;

   public ReleaseCreditsLoader(ActorDaoImpl actorDao, RoomSQLiteQuery query) {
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
         // Capacity equals the row count; an empty result gives an empty list.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String releaseId = cursor.getString(releaseIdIndex);
            String role = cursor.getString(roleIndex);
            String actorId = cursor.getString(actorIdIndex);
            String name = cursor.getString(nameIndex);
            // Sort name, bio summary and bio content are nullable; the other four values are read
            // unchecked.
            String sortName = cursor.isNull(sortNameIndex) ? null : cursor.getString(sortNameIndex);
            String bioSummary = cursor.isNull(bioSummaryIndex) ? null : cursor.getString(bioSummaryIndex);
            String bioContent = cursor.isNull(bioContentIndex) ? null : cursor.getString(bioContentIndex);
            ActorEntity actor = new ActorEntity(actorId, name, sortName, bioSummary, bioContent);
            // One record per row; an actor appearing in several rows is built again each time
            // rather than shared.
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
