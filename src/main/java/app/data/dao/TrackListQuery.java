/*
 * Runs a track query and maps every row to a TrackEntity of reference id, release id, track id,
 * duration and title. Unlike the query classes that release in finalize, it releases the query as
 * soon as the first call ends, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.TrackEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
public final class TrackListQuery implements Callable
{
    public final TrackDao dao;
    public final RoomSQLiteQuery query;

    public TrackListQuery(TrackDao trackdao, RoomSQLiteQuery roomsqlitequery)
    {
        dao = trackdao;
        query = roomsqlitequery;
    }

    @Override
    public final Object call()
         throws Exception
        {
    	 	Cursor cursor;
            // Open a cursor for the query
            cursor = DBUtil.query(dao.database, query, false);
            
            try
            {	
            	// Read column indices once before the loop

            	int ReferenceIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "reference_id");
            	int ReleaseIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            	int TrackIdCol = CursorUtil.getColumnIndexOrThrow(cursor, "track_id");
            	int DurationCol = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            	int TitleCol = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            	
            	
            	
            	// Pre-sized to the row count
                ArrayList<TrackEntity> result = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()){
                	// No column is null-checked. All five are read directly, with reference_id as
                	// a long and duration as an int.
                	long referenceId = cursor.getLong(ReferenceIdCol);
	            	String releaseId = cursor.getString(ReleaseIdCol);
	            	String trackId = cursor.getString(TrackIdCol);
	            	int duration = cursor.getInt(DurationCol);
	            	String title = cursor.getString(TitleCol);
	            	result.add(new TrackEntity(referenceId, releaseId, trackId, duration, title));
                }
                return result;
            }finally{
            	  cursor.close();
            	  // Releasing in finally returns the query to Room's pool after the cursor is
            	  // closed, even when reading fails.
            	  query.release();
            }
               
           
        }

   
}
