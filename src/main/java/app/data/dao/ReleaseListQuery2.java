/*
 * Runs a release query and maps each row to a ReleaseEntity. Stored date strings are converted
 * through Converters, and an optional SeriesEntryEntity is built from the series columns. The
 * query is released only in finalize, so one instance may run call more than once, each time with
 * a fresh cursor that is closed before returning.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
public final class ReleaseListQuery2 implements Callable
{
    public final ReleaseDao repository;
    public final RoomSQLiteQuery query;

    public ReleaseListQuery2(ReleaseDao recentItemDaoDeps, RoomSQLiteQuery roomsqlitequery)
    {
        this.repository = recentItemDaoDeps;
        query = roomsqlitequery;
    }

    @Override
    public final void finalize()
    {
        query.release();
    }

    @Override
    public final Object call()
        throws Exception
    {
    	ReleaseDao deps = this.repository;
        RoomDatabase roomdatabase = deps.database;
        Cursor cursor = DBUtil.query(roomdatabase, query, false);
        
        try
        {
        	// Read column indices once before the loop
            int IdCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int TitleCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int TypeCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int CopyrightCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "copyright");
            int DescriptionCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int LanguageCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "language");
            int OriginalTitleCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "original_title");
            int ReleaseDateCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "release_date");
            int MediaAvailableFromCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "media_available_from");
            int UrlCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int SeriesIdCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "series_id");
            int ReleaseNumberCol2 = CursorUtil.getColumnIndexOrThrow(cursor, "release_number");

            // The list is presized to the row count, and no rows yield an empty list.
            ArrayList<ReleaseEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(IdCol2);
                String title = cursor.getString(TitleCol2);
                String type = cursor.getString(TypeCol2);
                String copyRight = cursor.isNull(CopyrightCol2) ? null : cursor.getString(CopyrightCol2);
                String description = cursor.isNull(DescriptionCol2) ? null : cursor.getString(DescriptionCol2);
                String language = cursor.isNull(LanguageCol2) ? null : cursor.getString(LanguageCol2);
                String originalTitle = cursor.isNull(OriginalTitleCol2) ? null : cursor.getString(OriginalTitleCol2);
                String releaseDate = cursor.isNull(ReleaseDateCol2) ? null : cursor.getString(ReleaseDateCol2);
                // The raw text, possibly null, is handed to the converter, so the stored format
                // must be one that parseLocalDate accepts.
                LocalDate date = Converters.parseLocalDate(releaseDate);
                String mediaAvailableFrom = cursor.isNull(MediaAvailableFromCol2) ? null : cursor.getString(MediaAvailableFromCol2);
                // media_available_from is parsed to an OffsetDateTime, while release_date becomes
                // a plain LocalDate.
                OffsetDateTime offsetDateTime = Converters.parseOffsetDateTime(mediaAvailableFrom);
                String url = cursor.isNull(UrlCol2) ? null : cursor.getString(UrlCol2);
                SeriesEntryEntity seriesSub = null;
                // The series object is built when at least one of series_id or release_number is
                // non-NULL; when both are NULL it stays null. Example: series_id "s1" with a NULL
                // release_number gives SeriesEntryEntity("s1", null). A release_number of 3 with a
                // NULL series_id still builds the object, and series_id is read without a null
                // check.
                if (!(cursor.isNull(SeriesIdCol2) && cursor.isNull(ReleaseNumberCol2))) {
                    seriesSub = new SeriesEntryEntity(
                            cursor.getString(SeriesIdCol2),
                            cursor.isNull(ReleaseNumberCol2) ? null : cursor.getInt(ReleaseNumberCol2)
                    );
                }

                result.add(new ReleaseEntity(
                        id,         // release_id
                        title,       // title
                        type,       // type
                        copyRight,  // copyright
                        description,   // description
                        language,     // language
                        originalTitle,     // original_title
                        date, // release_date
                        offsetDateTime,         // media_available_from
                        url,            // url
                        seriesSub // series sub-object
                ));
            }
            return result;
        }
        finally
        {
            // The cursor closes even if a converter or a column lookup throws. The query is kept
            // for later calls.
            cursor.close();
        }
    }
}
