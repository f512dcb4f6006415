package app.data.dao;

import android.database.Cursor;

import app.data.TrackEntity;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import x1.RoomSQLiteQuery;
import z1.CursorUtil;
import z1.DBUtil;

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
            cursor = DBUtil.b(dao.database, query, false);
            
            try
            {	
            	// Read column indices once before the loop

            	int ReferenceIdCol = CursorUtil.b(cursor, "reference_id");
            	int ReleaseIdCol = CursorUtil.b(cursor, "release_id");
            	int TrackIdCol = CursorUtil.b(cursor, "track_id");
            	int DurationCol = CursorUtil.b(cursor, "duration");
            	int TitleCol = CursorUtil.b(cursor, "title");
            	
            	
            	
            	// Pre-sized to the row count
                ArrayList<TrackEntity> result = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()){
                	// Every column is read with no NULL check, so the query must not yield NULL in
                	// any of them.
                	long referenceId = cursor.getLong(ReferenceIdCol);
	            	String releaseId = cursor.getString(ReleaseIdCol);
	            	String trackId = cursor.getString(TrackIdCol);
	            	int duration = cursor.getInt(DurationCol);
	            	String title = cursor.getString(TitleCol);
	            	// TrackEntity takes duration first, ahead of referenceId; keep this order in
	            	// step with its constructor.
	            	result.add(new TrackEntity(duration,referenceId,releaseId,trackId,title));
                }
                return result;
            }finally{
            	  cursor.close();
            	  // s() runs after close on every exit, success or exception, so this task has no
            	  // finalize override.
            	  query.s();
            }
               
           
        }

   
}
