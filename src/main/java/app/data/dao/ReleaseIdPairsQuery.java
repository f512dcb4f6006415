/*
 * Turns each row of a query into a DownloadTrackRecord holding a track id and a release id,
 * reading the columns by position rather than by name. Unlike the other query callables here, it
 * releases the bound statement when the call ends, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.DownloadTrackRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class ReleaseIdPairsQuery implements Callable<List<DownloadTrackRecord>> {

    public final RoomSQLiteQuery statement;

    public ReleaseIdPairsQuery(final DownloadDao dao, RoomSQLiteQuery statement) {
        this.owner = dao;
        this.statement = statement;
    }

    public final DownloadDao owner;

    @Override
    public List<DownloadTrackRecord> call() throws Exception {
        Cursor cursor = DBUtil.query(owner.database, statement, false);
        try {
            var result = new ArrayList<DownloadTrackRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final DownloadTrackRecord dMedia;
                final String dTrackId;
                // Column 0 must be the track id and column 1 the release id, an order set by the
                // query's select list.
                dTrackId = cursor.getString(0);
                final String dReleaseId;
                dReleaseId = cursor.getString(1);
                dMedia = new DownloadTrackRecord(dTrackId, dReleaseId);
                result.add(dMedia);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
