/*
 * Returns the first column of every row of a query as a list of strings, holding the query until
 * finalize so call can be repeated.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
public final class StringListQuery2 implements Callable
{
    public final ReleaseDao repository;
    public final RoomSQLiteQuery query;

    public StringListQuery2(ReleaseDao recentItemDaoDeps, RoomSQLiteQuery roomsqlitequery)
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
        Cursor cursor = DBUtil.query(this.repository.database, query, false);
        try
        {
            ArrayList result = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()){
            	// Only column 0 is read, so the query's first selected column must hold the wanted
            	// value. Each value is added exactly as getString returns it.
            	result.add(cursor.getString(0));
            }
            return result;
        }
        finally
        {
            cursor.close();
        }
    }
}
