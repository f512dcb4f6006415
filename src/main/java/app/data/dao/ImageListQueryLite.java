/*
 * Maps each row of a prepared query into an ImageEntity of entity id, entity type, width and url,
 * turning the type text into an EntityType through the shared converter. Column indexes are
 * resolved by name once, before the loop. The query stays alive across calls and is released only
 * when this object is finalized, so repeated runs can reuse it.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ImageListQueryLite implements Callable {

   public final ImageDaoImpl owner;
   public final RoomSQLiteQuery query;

   public ImageListQueryLite(ImageDaoImpl imageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
      super();
      this.owner = imageDaoImpl;
      this.query = roomSQLiteQuery;
   }

   @Override
   public final Object call() {
      ImageDaoImpl imageDaoImpl = this.owner;

      RoomDatabase database = imageDaoImpl.database;

      RoomSQLiteQuery roomSQLiteQuery = this.query;

      // Reassigned for each row; because it is an int, each ImageEntity receives that row's own
      // value.
      int width = 0;

      Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);

      ArrayList list;
      try {
         int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");

         int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");

         int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");

         int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");

         list = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            String entityId = cursor.getString(entityIdIndex);

            String entityString;

            if (cursor.isNull(entityTypeIndex)) {
               entityString = null;
            } else {
               entityString = cursor.getString(entityTypeIndex);
            }

            imageDaoImpl.converters.getClass();

            EntityType entityType = Converters.parseKindByName(entityString);

            // A null from the converter aborts the whole list with IllegalStateException, so no
            // partial list is returned.
            if (entityType == null) {
               throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
            }

            width = cursor.getInt(widthIndex);

            String url = cursor.getString(urlIndex);

            list.add(new ImageEntity(entityId, entityType, width, url));
         }
      } finally {
         // The cursor is closed whether the mapping succeeds or throws, but the query stays open
         // for reuse.
         cursor.close();
      }
      return list;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
