/*
 * Loads at most one ReleaseGroupEntity from a Room query on the release-group DAO's database,
 * returning null when the result is empty. Column positions are found by name before the first row
 * is read, so a missing column fails even on an empty result. Rows after the first are ignored.
 * The query is kept for reuse and released on finalize.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.ReleaseGroupEntity;
import java.util.concurrent.Callable;

public final class ReferenceQuery implements Callable {
   public final ReleaseGroupDaoImpl referenceDao;
   public final RoomSQLiteQuery query;

   public ReferenceQuery(ReleaseGroupDaoImpl referenceDao, RoomSQLiteQuery query) {
      this.referenceDao = referenceDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor cursor = DBUtil.query(this.referenceDao.database, this.query, false);
      ReleaseGroupEntity result = null;
      try {
         int referenceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
         int releaseGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_group_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         if (cursor.moveToFirst()) {
            long referenceId = cursor.getLong(referenceIdIndex);
            String releaseGroupId = cursor.getString(releaseGroupIdIndex);
            String name = cursor.getString(nameIndex);
            // Only description may be NULL; reference id, release group id and name are read
            // directly.
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            result = new ReleaseGroupEntity(referenceId, releaseGroupId, name, description);
         }
      } finally {
         cursor.close();
      }
      return result;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
