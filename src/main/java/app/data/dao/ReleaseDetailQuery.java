/*
 * Loads at most one release from a prepared query, mapping the first row into a ReleaseEntity or
 * returning null when there are no rows. Twelve columns are resolved by name before reading.
 * Nullable text columns are read only when they are not NULL, the dates go through the shared
 * converter, and the two series columns are folded into an optional SeriesEntryEntity. The query
 * is kept for reuse across calls and released only on finalization.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleaseDetailQuery implements Callable {

   public final ReleaseDao owner;
   public final RoomSQLiteQuery roomSql;

   public ReleaseDetailQuery(ReleaseDao owner, RoomSQLiteQuery roomSql) {
      super();

      this.owner = owner;
      this.roomSql = roomSql;
   }

   @Override
   public final Object call() {
      ReleaseDao owner = this.owner;

      RoomDatabase roomDatabase = owner.database;

      Converters converters = owner.converters;

      Cursor cursor = DBUtil.query(roomDatabase, roomSql, false);

      try {
         // getColumnIndexOrThrow fails fast if the result lacks any of these names, even when
         // there are no rows.
         int releaseIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");

         int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");

         int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");

         int copyrightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");

         int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");

         int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");

         int originalTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");

         int releaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");

         int mediaAvailableFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");

         int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");

         int seriesIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");

         int releaseNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");

         // Serves both as the null series entry and as the boxed release number; it stays null
         // unless the release_number column holds a value.
         Object releaseNumber = null;

         ReleaseEntity release;
         // Only the first row is read; any further rows are ignored.
         if (cursor.moveToFirst()) {
            String releaseId = cursor.getString(releaseIdIndex);

            String title = cursor.getString(titleIndex);

            String type = cursor.getString(typeIndex);

            String copyright;

            if (cursor.isNull(copyrightIndex)) {
               copyright = null;
            } else {
               copyright = cursor.getString(copyrightIndex);
            }

            String description;
            if (cursor.isNull(descriptionIndex)) {
               description = null;
            } else {
               description = cursor.getString(descriptionIndex);
            }

            String language;
            if (cursor.isNull(languageIndex)) {
               language = null;
            } else {
               language = cursor.getString(languageIndex);
            }

            String originalTitle;
            if (cursor.isNull(originalTitleIndex)) {
               originalTitle = null;
            } else {
               originalTitle = cursor.getString(originalTitleIndex);
            }

            String releaseDateString;
            if (cursor.isNull(releaseDateIndex)) {
               releaseDateString = null;
            } else {
               releaseDateString = cursor.getString(releaseDateIndex);
            }

            // Calling getClass on the converter field throws NullPointerException if the field is
            // null, before the static parse methods run.
            converters.getClass();

            LocalDate releaseDate = Converters.parseLocalDate(releaseDateString);

            // This is the same NULL check used for the other optional columns, written inline: a
            // NULL column passes null to the converter.
            OffsetDateTime mediaAvailableFrom = Converters.parseOffsetDateTime(cursor.isNull(mediaAvailableFromIndex) ? null : cursor.getString(mediaAvailableFromIndex));

            String url;

            if (cursor.isNull(urlIndex)) {
               url = null;
            } else {
               url = cursor.getString(urlIndex);
            }

            // No series entry when both series columns are null.
            SeriesEntryEntity seriesEntryEntity;
            if (cursor.isNull(seriesIdIndex) && cursor.isNull(releaseNumberIndex)) {
               seriesEntryEntity = (SeriesEntryEntity)releaseNumber;
            } else {
               // This branch is reached when at least one series column has a value. Example:
               // series_id 's1' with a NULL release_number gives SeriesEntryEntity('s1', null);
               // with release_number 3 it gives ('s1', 3).
               String seriesId = cursor.getString(seriesIdIndex);

               if (!cursor.isNull(releaseNumberIndex)) {
                  // getInt autoboxes into the Object variable, which is then cast to Integer for
                  // the constructor.
                  releaseNumber = cursor.getInt(releaseNumberIndex);
               }


               seriesEntryEntity = new SeriesEntryEntity(seriesId, (Integer)releaseNumber);
            }

            release = new ReleaseEntity(releaseId, title, type, copyright, description, language, originalTitle, releaseDate, mediaAvailableFrom, url, seriesEntryEntity);
         } else {

            // An empty result is not an error; callers get null.
            release = null;
         }

         return release;
      } finally {
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      // The query is released here rather than after call, so the same bound query can run
      // repeatedly while this object lives.
      roomSql.release();
   }
}
