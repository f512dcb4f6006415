/*
 * Maps each row of a prepared image query into a ReleaseGroupImageRecord holding entity id, entity
 * type, width, url and release group id. Column positions are looked up by name once, before the
 * loop, and the entity type text is turned into an EntityType by the shared converter. The query
 * object is not released after each call, only when this object is finalized, so the same callable
 * can run more than once.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseGroupImageRecord;
import app.model.EntityType;
import converters.Converters;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ImageListQuery implements Callable {
   public final ImageDaoImpl owner;
   public final RoomSQLiteQuery query;

   public ImageListQuery(ImageDaoImpl imageDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
      super();
      this.owner = imageDaoImpl;
      this.query = roomSQLiteQuery;
   }

   @Override
   public final Object call() {
      ImageDaoImpl imageDaoImpl = this.owner;

      RoomDatabase database = imageDaoImpl.database;

      RoomSQLiteQuery roomSQLiteQuery = this.query;

      Cursor cursor = DBUtil.query(database, roomSQLiteQuery, false);

      try {
         // Throws if any of the five named columns is missing from the result, before any row is
         // read.
         int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");

         int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");

         int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");

         int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");

         int releaseGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_group_id");

         ArrayList list = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            String entityId = cursor.getString(entityIdIndex);

            String entityTypeString;

            if (cursor.isNull(entityTypeIndex)) {
               entityTypeString = null;
            } else {
               entityTypeString = cursor.getString(entityTypeIndex);
            }

            imageDaoImpl.converters.getClass();

            EntityType entityType = Converters.parseKindByName(entityTypeString);

            // When the converter yields null, the whole read fails with IllegalStateException
            // instead of building a record without a type.
            if (entityType == null) {
               throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
            }

            int width = cursor.getInt(widthIndex);

            String url = cursor.getString(urlIndex);

            String releaseGroupId = cursor.getString(releaseGroupIdIndex);

            list.add(new ReleaseGroupImageRecord(entityId, entityType, width, url, releaseGroupId));
         }

         return list;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
