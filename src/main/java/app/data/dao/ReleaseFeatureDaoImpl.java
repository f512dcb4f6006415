/*
 * Implements ReleaseFeatureDao on a Room database for the release_feature table. Writes go through
 * CoroutinesRoom.execute with per-call Callables that open their own transaction. The replace
 * operation instead wraps the interface's default replaceReleaseFeatures in withTransaction, so
 * everything that default does commits or rolls back as one unit. Reads build a RoomSQLiteQuery,
 * bind the arguments in placeholder order and return a Flow that re-runs the query whenever
 * release_feature changes, with each IN list expanded at call time to one placeholder per element.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import app.data.ReleaseFeatureEntity;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ReleaseFeatureDaoImpl implements ReleaseFeatureDao {
    public final RoomDatabase database;
    public final ReleaseFeatureInserter insertAdapter;

    public ReleaseFeatureDaoImpl(final RoomDatabase database) {
        this.database = database;
        // A single insertion adapter is created per DAO and shared by its insert callables.
        this.insertAdapter = new ReleaseFeatureInserter(database, 1);
    }

    @Override
    public Object insertReleaseFeatures(final List<ReleaseFeatureEntity> features,
            final Continuation<? super Unit> $completion) {
        // The true flag tells Room this work is transactional. The callable also begins its own
        // transaction around the batch insert.
        return CoroutinesRoom.execute(database, true, new ReplaceAllFeaturesCallable(this, features), $completion);
    }

    @Override
    public Object replaceReleaseFeatures(final String userId,
            final String name, final List<String> entityIds,
            final List<ReleaseFeatureEntity> features,
            final Continuation<? super Unit> $completion) {
        // withTransaction runs the default implementation under one transaction, so a failure
        // part-way leaves none of its changes applied.
        return RoomDatabaseKt.withTransaction(database, (__cont) -> ReleaseFeatureDao.DefaultImpls.replaceReleaseFeatures(this, userId,
                name, entityIds, features, __cont), $completion);
    }

    @Override
    public Object deleteReleaseFeaturesByType(final String userId, final String name,
            final List<String> entityIds,
            final Continuation<? super Unit> $completion) {
        // The callable receives the arguments in its own constructor order (entityIds, userId,
        // name), which differs from this method's parameter order.
        return CoroutinesRoom.execute(database, true, new DeleteFeaturesCallable2(this, entityIds, userId, name), $completion);
    }

    @Override
    public Object deleteReleaseFeatures(final String entityId,
            final List<String> entityType,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new DeleteFeaturesCallable(this, entityType, entityId), $completion);
    }

    @Override
    public Object deleteFeaturesByType(final String entityId, final String name,
            final String userId,
            final Continuation<? super Unit> $completion) {
        // user_id IS ? also matches when both sides are NULL, so a null userId selects rows
        // without a user. With = such rows would never match.
        final String _sql = "\n        DELETE\n        FROM release_feature\n        WHERE release_feature.entity_id = ? AND user_id IS ? AND name = ?\n        ";
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The SQL runs directly on the writable database rather than through a shared
                // cached statement, inside its own transaction.
                database.beginTransaction();
                try {
                    // The three arguments follow the order of the ? placeholders in _sql.
                    database.getOpenHelper().getWritableDatabase().execSQL(_sql, new Object[] {entityId, userId, name});
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Flow observeFeatureIds(
            final String userId, final List<String> entityId) {
        final StringBuilder _stringBuilder = new StringBuilder("\n        SELECT release_feature.entity_id as key_column, *\n        FROM release_feature\n        WHERE release_feature.entity_id IN (");
        final int _inputSize = entityId.size();
        // appendPlaceholders writes one comma-separated ? per element. For example, three entity
        // ids give IN (?,?,?), and userId becomes the fourth argument.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND user_id IS ");
        _stringBuilder.append("?");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        // There is one argument per list element plus one for userId. An empty list yields IN ()
        // and a single argument.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : entityId) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // userId is always bound right after the list, at index size + 1. With three ids that is
        // index 4.
        _argIndex = 1 + _inputSize;
        // A null userId is bound as SQL NULL, which user_id IS ? then matches against rows that
        // have no user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The false flag makes this a non-transactional read. The Flow queries again each time
        // Room reports a change to release_feature.
        return CoroutinesRoom.createFlow(database, false, new String[] {"release_feature"}, new GroupedFeatureFetcher(this, _statement));
    }

    @Override
    public Flow observeReleaseFeature(final String userId,
            final String entityId) {
        final String _sql = "\n        SELECT *\n        FROM release_feature\n        WHERE release_feature.entity_id = ? AND user_id IS ?\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, entityId);
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        return CoroutinesRoom.createFlow(database, false, new String[] {
            "release_feature"
        }, new ShelfEntriesQuery(this, _statement));
    }

    @Override
    public Flow observeFeaturesByType(
            final String userId, final String entityId,
            final List<String> name) {
        // Here the two fixed arguments come first, so the name list starts at index 3. For
        // example, two names make the SQL end with name IN (?,?) and use four arguments in all.
        final StringBuilder _stringBuilder = new StringBuilder("\n        SELECT *\n        FROM release_feature\n        WHERE release_feature.entity_id = ? \n            AND user_id IS ? \n            AND name IN (");
        final int _inputSize = name.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 2 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindString(1, entityId);
        if (userId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, userId);
        }
        int _argIndex = 3;
        for (String _item : name) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        return CoroutinesRoom.createFlow(database, false, new String[] {"release_feature"}, new ShelfEntriesListQuery(this, _statement));
    }
}
