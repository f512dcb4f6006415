package app.data.dao;

import app.data.UserProfileEntity;
import app.user.profile.CreateUserProfileContinuation;
import app.user.profile.DeleteUserProfileContinuation;
import app.user.profile.UpdateUserProfileContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public final class UserProfileDaoImpl implements MultiProfileDao {
    public final x1.x_2 database;
    public final UserProfileInsertAdapter insertAdapter;
    /**
     * returnTrackForIds holds the delete-by-user_id adapter and saveTrackForIdsAndUrl holds the
     * username and avatar update adapter.
     */
    public final UserProfileDeleteAdapter returnTrackForIds;
    public final UserProfileUpdateAdapter saveTrackForIdsAndUrl;

    public UserProfileDaoImpl(x1.x_2 roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new UserProfileInsertAdapter(roomDatabase, 1);
        this.returnTrackForIds = new UserProfileDeleteAdapter(roomDatabase);
        this.saveTrackForIdsAndUrl = new UserProfileUpdateAdapter(roomDatabase);
    }

    @Override
    public final ug.z0_2 getUserProfile(String userId) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT * FROM user_profile WHERE user_profile.user_id = ?");
        // A null id is bound as SQL NULL through a0. Because user_id = NULL is never true in SQL,
        // such a lookup matches no rows.
        if (userId == null) {
            query.a0(1);
        } else {
            query.l(1, userId);
        }
        // Only user_profile is listed, since it is the one table this query reads.
        String[] tables = {"user_profile"};
        UserProfileQuery callable = new UserProfileQuery(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object insertUserProfile(UserProfileEntity userProfile, CreateUserProfileContinuation continuation) {
        InsertUserProfileCall call = new InsertUserProfileCall(this, userProfile);
        return x1.f_2.c(database, call, continuation);
    }

    @Override
    public final Object deleteUserProfiles(List userProfiles, UserProfilesContinuation continuation) {
        RemoveUserProfilesCall call = new RemoveUserProfilesCall(this, userProfiles);
        return x1.f_2.c(database, call, continuation);
    }

    // Profiles sharing the master user of the given user
    @Override
    public final ug.z0_2 getLinkedUserProfiles(String userId) {
        // The self-join returns every row whose master_user_id equals that of the row with the
        // given user_id. The given user's own profile is therefore part of the result. A null id
        // matches nothing.
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT user_profile.*\n        FROM user_profile\n        INNER JOIN user_profile AS p ON p.master_user_id = user_profile.master_user_id\n        WHERE p.user_id = ?\n        ");
        if (userId == null) {
            query.a0(1);
        } else {
            query.l(1, userId);
        }
        // The join reads user_profile twice, so it is still the only table listed.
        String[] tables = {"user_profile"};
        LinkedUserProfilesQuery callable = new LinkedUserProfilesQuery(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object deleteUserProfile(String userId, DeleteUserProfileContinuation continuation) {
        DeleteUserProfileCall call = new DeleteUserProfileCall(this, userId);
        return x1.f_2.c(database, call, continuation);
    }

    @Override
    public final Object insertUserProfiles(List userProfiles, UserProfilesContinuation continuation) {
        // The list goes to insertAdapter, whose statement is INSERT OR REPLACE, so profiles are
        // written, not deleted.
        DeleteProfilesCall call = new DeleteProfilesCall(this, userProfiles);
        return x1.f_2.c(database, call, continuation);
    }

    @Override
    public final Object updateUserProfile(String userId, String username, String avatarId, UpdateUserProfileContinuation continuation) {
        // The values are passed as username, avatarId, userId, which is the placeholder order of
        // UserProfileUpdateAdapter's statement.
        UpdateUserProfileCall call = new UpdateUserProfileCall(this, username, avatarId, userId);
        return x1.f_2.c(database, call, continuation);
    }

    @Override
    public final Object replaceUserProfiles(List<UserProfileEntity> userProfiles, Continuation<? super Unit> continuation) {
        // This delegates to the default in MultiProfileDao instead of defining its own steps.
        return MultiProfileDao.DefaultImpls.replaceUserProfiles(this, userProfiles, continuation);
    }
}
