/*
 * Reads every row of a Room query on the image DAO's database into ImageEntity objects holding
 * entity id, entity type, width and url. Columns are found by name before the loop, and the stored
 * type name is turned back into an EntityType through the converters. The query is released to
 * Room's pool on finalize, so the callable can be re-run.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.ImageEntity;
import app.model.EntityType;
import converters.Converters;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ImageListQuery2 implements Callable {
   public final ImageDaoImpl imageDao;
   public final RoomSQLiteQuery query;

   public ImageListQuery2(ImageDaoImpl imageDao, RoomSQLiteQuery query) {
      this.imageDao = imageDao;
      this.query = query;
   }

   @Override
   public final Object call() throws Exception {
      Cursor c = DBUtil.query(this.imageDao.database, this.query, false);
      ArrayList list;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(c, "entity_id");
         int typeIndex = CursorUtil.getColumnIndexOrThrow(c, "entity_type");
         int widthIndex = CursorUtil.getColumnIndexOrThrow(c, "width");
         int urlIndex = CursorUtil.getColumnIndexOrThrow(c, "url");
         list = new ArrayList<>(c.getCount());
         while (c.moveToNext()) {
            String entityId = c.getString(idIndex);
            String typeName = c.isNull(typeIndex) ? null : c.getString(typeIndex);
            // A NULL type column, or a name the converter cannot map, gives null here; the row is
            // then rejected with IllegalStateException and the whole list is lost.
            EntityType entityType = Converters.parseKindByName(typeName);
            if (entityType == null) {
               throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
            }

            // Width, url and entity id are read without NULL checks.
            int width = c.getInt(widthIndex);
            String url = c.getString(urlIndex);
            list.add(new ImageEntity(entityId, entityType, width, url));
         }
      } finally {
         c.close();
      }
      return list;
   }

   @Override
   public final void finalize() {
      this.query.release();
   }
}
