package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.RatingEntity;

public final class RatingInsertAdapter extends x1.i_2 {
   public RatingInsertAdapter(RoomDatabase database, int variant) {
      super(database, variant);
   }

   @Override
   public final String createQuery() {
      // A row that conflicts on a unique key is replaced rather than rejected.
      return "INSERT OR REPLACE INTO `rating` (`rating_id`,`entity_id`,`entity_type`,`value`,`note`) VALUES (?,?,?,?,?)";
   }

   // binds a rating's columns in the order of the insert statement
   @Override
   public final void d(SupportSQLiteStatement stmt, Object value) {
      // Bind indexes follow the column list. Only note may be null and is bound as NULL; every
      // other column is bound directly.
      RatingEntity rating = (RatingEntity)value;
      stmt.bindString(1, rating.ratingId);
      stmt.bindString(2, rating.entityId);
      stmt.bindString(3, rating.entityType);
      stmt.bindLong(4, rating.value);
      String note = rating.note;
      if (note == null) {
         stmt.bindNull(5);
      } else {
         stmt.bindString(5, note);
      }

   }
}
