/*
 * Reads rows that carry a release id, a role and actor columns into ReleaseActorRecord objects,
 * one per row, each holding a fresh ActorEntity. Column positions are resolved by name once,
 * before the loop. The bound query outlives each call and is released only when this object is
 * finalized, so the same Callable can be run repeatedly.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.ActorEntity;
import app.data.ReleaseActorRecord;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ReleaseArtistsQuery implements Callable<List<ReleaseActorRecord>> {

    public final RoomSQLiteQuery statement;

    public ReleaseArtistsQuery(final ActorDaoImpl actorDaoImpl, RoomSQLiteQuery statement) {
        this.owner = actorDaoImpl;
        this.statement = statement;
    }

    public final ActorDaoImpl owner;

    @Override
    public final void finalize() {
        statement.release();
    }

    @Override
    public List<ReleaseActorRecord> call() throws Exception {
        Cursor cursor = DBUtil.query(owner.database, statement, false);
        try {
            // getColumnIndexOrThrow fails at once if the query does not return a column with this
            // exact name, so renaming a column in the SQL must be matched here.
            int useIndexOfRelease = CursorUtil.getColumnIndexOrThrow(cursor, "release_id");
            int useIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            int useIndexOfActor = CursorUtil.getColumnIndexOrThrow(cursor, "actor_id");
            int useIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int useIndexOfSortName = CursorUtil.getColumnIndexOrThrow(cursor, "sort_name");
            int useIndexOfBioSummary = CursorUtil.getColumnIndexOrThrow(cursor, "bio_summary");
            int useIndexOfBio = CursorUtil.getColumnIndexOrThrow(cursor, "bio_content");

            var result = new ArrayList<ReleaseActorRecord>(cursor.getCount());
            while (cursor.moveToNext()) {
                final String dReleaseId;
                // release_id, role, actor_id and name are read without a null check, so they are
                // treated as required; the three columns after them may be NULL and then become
                // null fields.
                dReleaseId = cursor.getString(useIndexOfRelease);
                final String dRole;
                dRole = cursor.getString(useIndexOfRole);
                final ActorEntity dActor;
                final String tmpActorId;
                tmpActorId = cursor.getString(useIndexOfActor);
                final String tmpName;
                tmpName = cursor.getString(useIndexOfName);
                final String tmpSortName;
                if (cursor.isNull(useIndexOfSortName)) {
                    tmpSortName = null;
                } else {
                    tmpSortName = cursor.getString(useIndexOfSortName);
                }
                final String tmpSummary;
                if (cursor.isNull(useIndexOfBioSummary)) {
                    tmpSummary = null;
                } else {
                    tmpSummary = cursor.getString(useIndexOfBioSummary);
                }
                final String tmpBio;
                if (cursor.isNull(useIndexOfBio)) {
                    tmpBio = null;
                } else {
                    tmpBio = cursor.getString(useIndexOfBio);
                }
                // ActorEntity takes id, name, sort name, bio summary and bio content in that
                // order; swapping two String arguments would still compile but would store the
                // wrong data.
                dActor = new ActorEntity(tmpActorId, tmpName, tmpSortName, tmpSummary, tmpBio);
                result.add(new ReleaseActorRecord(dReleaseId, dRole, dActor));
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
