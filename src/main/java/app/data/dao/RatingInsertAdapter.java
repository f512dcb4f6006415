/*
 * Room insertion adapter that writes a RatingEntity into the rating table; INSERT OR REPLACE swaps
 * out any existing row that conflicts on a unique key.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.RatingEntity;
import androidx.room.EntityInsertionAdapter;

public final class RatingInsertAdapter extends EntityInsertionAdapter {
   public RatingInsertAdapter(RoomDatabase database, int variant) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `rating` (`rating_id`,`entity_id`,`entity_type`,`value`,`note`) VALUES (?,?,?,?,?)";
   }

   // binds a rating's columns in the order of the insert statement
   @Override
   public final void bind(SupportSQLiteStatement stmt, Object value) {
      RatingEntity rating = (RatingEntity)value;
      stmt.bindString(1, rating.getRatingId());
      stmt.bindString(2, rating.getEntityId());
      stmt.bindString(3, rating.getEntityType());
      // value is bound as a SQLite integer; note is the only column here that may be null, so a
      // null note gets bindNull rather than a string.
      stmt.bindLong(4, rating.getValue());
      String note = rating.getNote();
      if (note == null) {
         stmt.bindNull(5);
      } else {
         stmt.bindString(5, note);
      }

   }
}
