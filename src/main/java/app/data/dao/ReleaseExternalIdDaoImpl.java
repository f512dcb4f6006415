/*
 * Room DAO for the release_external_id table, offering a read as a Flow and a batch insert as a
 * suspending call. The read binds a release id and hands the query to a Flow that Room re-runs
 * whenever release_external_id changes. The insert runs through an INSERT OR REPLACE adapter
 * inside one transaction, so a batch commits entirely or not at all.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import app.data.ReleaseExternalIdEntity;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReleaseExternalIdDaoImpl implements ReleaseDao2 {

    public final RoomDatabase database;

    public final ReleaseExternalIdInsertionAdapter insertionAdapter;

    public ReleaseExternalIdDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new ReleaseExternalIdInsertionAdapter(database, 1);
    }

    @Override
    public final Flow getReleases(String string) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM release_external_id\n        WHERE release_external_id.release_id = ?\n        ", 1);
        statement.bindString(1, string);

        // The table list tells Room which invalidations re-run the query, so writes to other
        // tables do not refresh this Flow.
        return CoroutinesRoom.createFlow(database, false, new String[]{"release_external_id"}, new ReleaseExternalIdListCallable(this, statement));
    }

    @Override
    public final Object insertReleases(List<ReleaseExternalIdEntity> externalIdEntities, Continuation<? super Unit> continuation) {
        // Passing true makes Room run this on its transaction path, and the callable still opens
        // its own transaction so all entities commit together.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(externalIdEntities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public static final class ReleaseExternalIdInsertionAdapter extends EntityInsertionAdapter {

        public ReleaseExternalIdInsertionAdapter(final RoomDatabase database, int value) {
            super(database);
        }

        @Override
        public final String createQuery() {
            // A row that conflicts with an existing key replaces it rather than failing the
            // insert.
            return "INSERT OR REPLACE INTO `release_external_id` (`release_id`,`release_external_id`,`release_external_id_type`) VALUES (?,?,?)";
        }

        @Override
        public final void bind(final SupportSQLiteStatement statement, Object entity) {
            final ReleaseExternalIdEntity castedEntity = (ReleaseExternalIdEntity) entity;
            statement.bindString(1, castedEntity.getReleaseId());
            statement.bindString(2, castedEntity.getReleaseExternalId());
            statement.bindString(3, castedEntity.getReleaseExternalIdType());
        }
    }
}
