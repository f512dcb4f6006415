/*
 * Runs a Room query against the actor DAO's database and turns every result row into an
 * ActorEntity, returning them as a list. Columns are located by name once before the loop, so the
 * SELECT may list them in any order but must expose all five. The bound query is kept across calls
 * and only handed back to Room's pool when this callable is finalized, so call may run more than
 * once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.ActorEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ActorListQuery implements Callable {
   public final ActorDaoImpl actorDao;
   public final RoomSQLiteQuery query;

   public ActorListQuery(ActorDaoImpl actorDao, RoomSQLiteQuery query) {
      this.actorDao = actorDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.actorDao.database, this.query, false);
      ArrayList list;
      try {
         // getColumnIndexOrThrow fails the whole call if a column is absent, before any row is
         // read.
         int actorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actor_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int sortNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_name");
         int bioSummaryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bio_summary");
         int bioContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bio_content");
         // Capacity equals the row count, so an empty result gives an empty list, not null.
         list = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            String actorId = cursor.getString(actorIdIndex);
            String name = cursor.getString(nameIndex);
            // Only sort name and the two bio fields are optional; the isNull checks map NULL to
            // null, while actor id and name are read unchecked.
            String sortName = cursor.isNull(sortNameIndex) ? null : cursor.getString(sortNameIndex);
            String bioSummary = cursor.isNull(bioSummaryIndex) ? null : cursor.getString(bioSummaryIndex);
            String bioContent = cursor.isNull(bioContentIndex) ? null : cursor.getString(bioContentIndex);
            list.add(new ActorEntity(actorId, name, sortName, bioSummary, bioContent));
         }
      } finally {
         cursor.close();
      }
      return list;
   }

   /**
    * Release happens here rather than in call, because releasing after the first run would leave
    * nothing for a second run.
    */
   @Override
   public final void finalize() {
      this.query.release();
   }
}
