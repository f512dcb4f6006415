/*
 * Implements UserFeatureDao on a single RoomDatabase. Reads are Flows from
 * CoroutinesRoom.createFlow that run their query again when the user_feature table changes. Writes
 * go through CoroutinesRoom.execute with a Callable that uses this DAO. The insert adapter and the
 * delete statement are built once in the constructor and shared by all calls.
 */
package app.data.dao;

import app.data.UserFeatureEntity;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
public final class UserFeatureDaoImpl implements UserFeatureDao {
    public final UserFeatureInsertAdapter insertAdapter;
    public final UserFeatureDeleteQuery deleteAdapter;
    public final RoomDatabase db;

    public UserFeatureDaoImpl(RoomDatabase _database) {
        super();

        this.db = _database;
        this.insertAdapter = new UserFeatureInsertAdapter(_database, 1);
        this.deleteAdapter = new UserFeatureDeleteQuery(_database);
    }

    @Override
    public final Flow observeFeatures(final String userId) {
        // Matching uses IS, so a null userId, bound as NULL, selects the rows whose user_id is
        // NULL, which = would never match. The name is fixed to profiles.
        final String query = "\n        SELECT *\n        FROM user_feature\n        WHERE user_id IS ? AND name = ?\n        ";

        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(query, 2);

        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }

        acquire.bindString(2, "profiles");

        // The table list names what the Flow watches. Both observe methods map their rows with the
        // same FeatureFlagCallable type.
        return CoroutinesRoom.createFlow(db, false, new String[]{"user_feature"}, new FeatureFlagCallable(this, acquire));
    }

    @Override
    public final Flow observeFeature(String userId, final String name) {
        // The whole row of the named feature. user_id follows the same null-matching rule.
        final String query = "\n        SELECT *\n        FROM user_feature\n        WHERE user_feature.user_id IS ? AND user_feature.name = ?\n        ";
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(query, 2);

        if (userId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, userId);
        }

        // name is bound with no null check, unlike userId.
        acquire.bindString(2, name);


        return CoroutinesRoom.createFlow(db, false, new String[]{"user_feature"}, new FeatureFlagCallable(this, acquire));
    }

    @Override
    public final Object insertFeatures(final List features, final Continuation continuation) {
        // The true flag runs the insert inside a transaction.
        return CoroutinesRoom.execute(db, true, new InsertAllCallable(this, features), continuation);
    }

    @Override
    public final Object deleteFeatures(final String userId, final Continuation continuation) {
        // The delete also runs in a transaction, through a Callable given this DAO and the user
        // id.
        return CoroutinesRoom.execute(db, true, new DeleteByIdCallable5(this, userId), continuation);
    }

    @Override
    public final Object replaceUserFeatures(final String userId, final List<UserFeatureEntity> items, final Continuation<? super Unit> continuation) {
        // Replacing is handed to the interface's default implementation, which receives this DAO
        // so it can call back into it.
        return UserFeatureDao.DefaultImpls.replaceUserFeatures(this, userId, items, continuation);
    }
}
