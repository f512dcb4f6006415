/*
 * Implements UserProfileDao on Room: reads return Flows that re-run a query whenever the
 * user_profile table changes, and writes wrap a callable that CoroutinesRoom.execute runs inside a
 * transaction. Each write builds a callable holding this DAO and its arguments, and the callables
 * reach back into its fields, so the adapters are created once in the constructor and shared by
 * every call.
 */
package app.data.dao;

import app.data.UserProfileEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;

public final class UserProfileDaoImpl implements UserProfileDao {
    public final RoomDatabase database;
    public final UserProfileInsertAdapter insertAdapter;
    /**
     * returnTrackForIds holds the DELETE-by-user_id statement and saveTrackForIdsAndUrl holds the
     * username and avatar UPDATE.
     */
    public final UserProfileDeleteAdapter returnTrackForIds;
    public final UserProfileUpdateAdapter saveTrackForIdsAndUrl;

    public UserProfileDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserProfileInsertAdapter(roomDatabase, 1);
        this.returnTrackForIds = new UserProfileDeleteAdapter(roomDatabase);
        this.saveTrackForIdsAndUrl = new UserProfileUpdateAdapter(roomDatabase);
    }

    @Override
    public final Flow observeUserProfile(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_profile WHERE user_profile.user_id = ?", 1);
        // A null userId is bound as NULL; because user_id = NULL is never true in SQL, the query
        // then matches no row.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        // Only user_profile is observed, so changes to other tables do not re-run the query.
        String[] tables = {"user_profile"};
        UserQuery callable = new UserQuery(this, query);
        // false means the observed query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object insertUserProfile(UserProfileEntity userProfile, Continuation continuation) {
        UserProfileDaoImpl2 call = new UserProfileDaoImpl2(this, userProfile);
        // true runs the insert inside a transaction.
        return CoroutinesRoom.execute(database, true, call, continuation);
    }

    @Override
    public final Object deleteStaleUserProfiles(List userProfiles, Continuation continuation) {
        DeleteUserProfilesCallable call = new DeleteUserProfilesCallable(this, userProfiles);
        return CoroutinesRoom.execute(database, true, call, continuation);
    }

    // Profiles sharing the master user of the given user
    @Override
    public final Flow observeUserProfiles(String userId) {
        // If users A and B share master_user_id M, asking for A returns both A's row and B's row;
        // a user with no row of their own returns nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT user_profile.*\n        FROM user_profile\n        INNER JOIN user_profile AS p ON p.master_user_id = user_profile.master_user_id\n        WHERE p.user_id = ?\n        ", 1);
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        String[] tables = {"user_profile"};
        UserListQueryCallable callable = new UserListQueryCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object deleteUserProfile(String userId, Continuation continuation) {
        DeleteUserProfileCall call = new DeleteUserProfileCall(this, userId);
        return CoroutinesRoom.execute(database, true, call, continuation);
    }

    @Override
    public final Object insertUserProfiles(List userProfiles, Continuation continuation) {
        // insertUserProfiles goes through DeleteProfilesCall, which inserts the list with
        // insertAdapter.
        DeleteProfilesCall call = new DeleteProfilesCall(this, userProfiles);
        return CoroutinesRoom.execute(database, true, call, continuation);
    }

    @Override
    public final Object updateUserProfile(String userId, String username, String avatarId, Continuation continuation) {
        // Arguments are passed as username, avatarId, userId, not in this method's parameter
        // order.
        UpdateUserProfileCall call = new UpdateUserProfileCall(this, username, avatarId, userId);
        return CoroutinesRoom.execute(database, true, call, continuation);
    }

    @Override
    public final Object replaceUserProfiles(List<UserProfileEntity> userProfiles, Continuation<? super Unit> continuation) {
        // This delegates to the default in UserProfileDao instead of defining its own steps.
        return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> UserProfileDao.DefaultImpls.replaceUserProfiles(this, userProfiles, __cont), continuation);
    }
}
