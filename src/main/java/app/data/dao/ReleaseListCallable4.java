/*
 * Reads a prepared query's rows into a list of ActorTopReleaseRecord, each pairing the row's
 * actor_id with a ReleaseEntity built from the release columns. Column positions are looked up by
 * name once, before iterating. Nullable text columns become null when they are SQL NULL. The two
 * date columns pass through Converters before going into the entity, and the two series columns
 * are folded into an optional SeriesEntryEntity. The cursor is closed after every read. The query
 * is released only when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.ActorTopReleaseRecord;
import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ReleaseListCallable4 implements Callable {
   /**
    * Not released by call, so the same callable can run the query more than once.
    */
   public final RoomSQLiteQuery statement;
   public final ReleaseDao owner;

   public ReleaseListCallable4(ReleaseDao owner, RoomSQLiteQuery statement) {
      this.owner = owner;
      this.statement = statement;
   }

   @Override
   public final Object call() throws Exception {
      RoomDatabase database = this.owner.database;
      Cursor cursor = DBUtil.query(database, statement, false);

      try {
         // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks the named
         // column, so the query must select every column looked up here.
         int releaseColumnIdx = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
         int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
         int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
         int _cursorIndexOfCopyright = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
         int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
         int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(cursor, "language");
         int _cursorIndexOfOriginalTitle = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");
         int releaseDateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
         int mediaAvailableFromColumn = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");
         int urlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "url");
         int seriesIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
         int releaseNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");
         int actorIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "actor_id");
         // Sized to the row count, so the list does not have to grow while filling.
         ArrayList result = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // actor_id, release_id, title and type are read without a null check; every other
            // column below is checked first.
            String actorId = cursor.getString(actorIdColumn);
            String releaseId = cursor.getString(releaseColumnIdx);
            String title = cursor.getString(titleColumn);
            String type = cursor.getString(typeColumn);
            String copyright;
            if (cursor.isNull(_cursorIndexOfCopyright)) {
               copyright = null;
            } else {
               copyright = cursor.getString(_cursorIndexOfCopyright);
            }

            String description;
            if (cursor.isNull(_cursorIndexOfDescription)) {
               description = null;
            } else {
               description = cursor.getString(_cursorIndexOfDescription);
            }

            String _tmpLanguage;
            if (cursor.isNull(_cursorIndexOfLanguage)) {
               _tmpLanguage = null;
            } else {
               _tmpLanguage = cursor.getString(_cursorIndexOfLanguage);
            }

            String coverUrl;
            // coverUrl holds the original_title column and is passed as the seventh ReleaseEntity
            // argument.
            if (cursor.isNull(_cursorIndexOfOriginalTitle)) {
               coverUrl = null;
            } else {
               coverUrl = cursor.getString(_cursorIndexOfOriginalTitle);
            }

            String releaseDateStr;
            if (cursor.isNull(releaseDateColumn)) {
               releaseDateStr = null;
            } else {
               releaseDateStr = cursor.getString(releaseDateColumn);
            }

            // The raw text goes to the converter as read, including null when the column is NULL.
            LocalDate releaseDate = Converters.parseLocalDate(releaseDateStr);
            String mediaAvailableStr = null;
            if (!cursor.isNull(mediaAvailableFromColumn)) {
               mediaAvailableStr = cursor.getString(mediaAvailableFromColumn);
            }

            OffsetDateTime mediaAvailableFrom = Converters.parseOffsetDateTime(mediaAvailableStr);
            String url;
            if (cursor.isNull(urlColumn)) {
               url = null;
            } else {
               url = cursor.getString(urlColumn);
            }

            SeriesEntryEntity seriesEntry;
            // A series entry is built when at least one of series_id and release_number is
            // non-null. For example, series_id "S1" with a NULL number gives
            // SeriesEntryEntity("S1", null), while both NULL gives a null entry.
            if (!cursor.isNull(seriesIdColumn) || !cursor.isNull(releaseNumberColumn)) {
               String _tmpSeriesId;
               if (cursor.isNull(seriesIdColumn)) {
                  _tmpSeriesId = null;
               } else {
                  _tmpSeriesId = cursor.getString(seriesIdColumn);
               }

               Integer _tmpReleaseNumber;
               if (cursor.isNull(releaseNumberColumn)) {
                  _tmpReleaseNumber = null;
               } else {
                  // Boxed as Integer, so a NULL release_number stays null instead of becoming 0.
                  _tmpReleaseNumber = cursor.getInt(releaseNumberColumn);
               }

               seriesEntry = new SeriesEntryEntity(_tmpSeriesId, _tmpReleaseNumber);
            } else {
               seriesEntry = null;
            }

            ReleaseEntity release = new ReleaseEntity(releaseId, title, type, copyright, description, _tmpLanguage, coverUrl, releaseDate, mediaAvailableFrom, url, seriesEntry);
            ActorTopReleaseRecord info = new ActorTopReleaseRecord(actorId, release);
            result.add(info);
         }

         return result;
      } finally {
         // Closed in finally, so an exception from a getter or constructor does not leave the
         // cursor open.
         cursor.close();
      }
   }

   @Override
   public final void finalize() {
      // Returns the query to Room's shared pool only when the garbage collector finalizes this
      // callable.
      statement.release();
   }
}
