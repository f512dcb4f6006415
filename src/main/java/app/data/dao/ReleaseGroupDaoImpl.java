/*
 * Implements the release group DAO on a Room database across four tables: release_group,
 * release_group_release, user_release_group and pending_removal_user_group_release. The
 * constructor builds every insert adapter and reusable delete or update statement once, all
 * against the same database. Write methods wrap one of these in a Callable, and
 * CoroutinesRoom.execute runs that as a suspending call in a transaction. Observing methods return
 * Flows that rerun their query whenever a listed table changes, while one-shot reads run with a
 * cancellation signal. Multi-step operations go to the interface's default implementations inside
 * withTransaction, so their steps commit or roll back together.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.PendingRemovalUserGroupReleaseEntity;
import app.data.ReleaseGroupEntity;
import app.data.ReleaseGroupReleaseEntity;
import app.data.UserReleaseGroupEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ReleaseGroupDaoImpl implements ReleaseGroupDao {
    /**
     * Every adapter, statement and callable here uses this database, so one transaction on it
     * covers whichever of them run inside it.
     */
    public final RoomDatabase database;

    /**
     * Writes release_group_release rows with INSERT OR REPLACE.
     */
    public final ReleaseGroupReleaseInsertAdapter releaseGroupReleaseInsertAdapter;

    /**
     * Writes release_group rows with INSERT OR REPLACE.
     */
    public final ReleaseGroupInsertAdapter releaseGroupInsertAdapter;

    /**
     * On conflict, this adapter replaces the existing user_release_group link.
     */
    public final UserReleaseGroupInsertAdapter userReleaseGroupInsertAdapter;

    /**
     * On conflict, this adapter keeps the existing user_release_group link and drops the new one.
     */
    public final UserReleaseGroupInsertIgnoreAdapter userReleaseGroupInsertIgnoreAdapter;

    /**
     * A duplicate pending removal is ignored rather than raising an error.
     */
    public final PendingRemovalInsertAdapter pendingRemovalInsertAdapter;

    /**
     * Each shared statement below is created on acquire and reused by later calls while it is not
     * in use.
     */
    public final DeleteUserReleaseGroupQuery deleteUserReleaseGroupQuery;

    public final DeleteReleaseGroupQuery deleteReleaseGroupQuery;

    public final DeleteUserReleaseGroupsByUserQuery deleteUserReleaseGroupsQuery;

    public final DeleteReleaseGroupReleaseQuery deleteReleaseGroupReleaseQuery;

    public final UpdateReleaseNameQuery updateReleaseNameQuery;

    public final DeletePendingRemovalQuery deletePendingRemovalQuery;

    public final ClearPendingRemovalQuery clearPendingRemovalQuery;

    /**
     * Builds all adapters and statements up front, so later calls reuse them instead of creating
     * new ones.
     */
    public ReleaseGroupDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.releaseGroupReleaseInsertAdapter = new ReleaseGroupReleaseInsertAdapter(__db, 1);
        this.releaseGroupInsertAdapter = new ReleaseGroupInsertAdapter(__db, 1);
        this.userReleaseGroupInsertAdapter = new UserReleaseGroupInsertAdapter(__db, 1);
        this.userReleaseGroupInsertIgnoreAdapter = new UserReleaseGroupInsertIgnoreAdapter(__db, 1);
        this.pendingRemovalInsertAdapter = new PendingRemovalInsertAdapter(__db, 1);
        this.deleteUserReleaseGroupQuery = new DeleteUserReleaseGroupQuery(__db);
        this.deleteReleaseGroupQuery = new DeleteReleaseGroupQuery(__db);
        this.deleteUserReleaseGroupsQuery = new DeleteUserReleaseGroupsByUserQuery(__db);
        this.deleteReleaseGroupReleaseQuery = new DeleteReleaseGroupReleaseQuery(__db);
        this.updateReleaseNameQuery = new UpdateReleaseNameQuery(__db);
        this.deletePendingRemovalQuery = new DeletePendingRemovalQuery(__db);
        this.clearPendingRemovalQuery = new ClearPendingRemovalQuery(__db);
    }

    /**
     * Empties the whole pending removal table, for every user.
     */
    @Override
    public final Object clearPendingRemovals(Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseGroupDaoImpl dao = ReleaseGroupDaoImpl.this;
                SharedSQLiteStatement query = dao.clearPendingRemovalQuery;
                RoomDatabase db = dao.database;
                // The statement is acquired before the transaction and released in the outer
                // finally, so the shared statement returns to its owner even if the delete throws.
                SupportSQLiteStatement statement = query.acquire();
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Without this call, endTransaction in the finally block rolls back the
                        // delete.
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
                return result;
            }
        };
        // The true flag makes Room run the callable as a transaction on its write path.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * The Flow emits again each time release_group changes. The bound id stays fixed for the life
     * of the Flow.
     */
    @Override
    public final Flow observeReleaseGroup(String releaseGroupId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT release_group.*\n        FROM release_group\n        WHERE release_group.release_group_id = ?\n        ", 1);
        statement.bindString(1, releaseGroupId);
        String[] tables = {"release_group"};
        ReferenceQuery query = new ReferenceQuery(this, statement);
        // The false flag means each rerun of the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(database, false, tables, query);
    }

    /**
     * Removes only the link between one user and one group; the release_group row and its release
     * links remain.
     */
    @Override
    public final Object deleteUserReleaseGroup(String releaseGroupId, String userId, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseGroupDaoImpl dao = ReleaseGroupDaoImpl.this;
                SharedSQLiteStatement query = dao.deleteUserReleaseGroupQuery;
                RoomDatabase db = dao.database;
                SupportSQLiteStatement statement = query.acquire();
                // Index 1 is the group and index 2 the user, in the order of the statement's WHERE
                // clause.
                statement.bindString(1, releaseGroupId);
                statement.bindString(2, userId);
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    /**
     * If no group has the id, nothing is updated and no error is raised.
     */
    @Override
    public final Object updateReleaseGroupName(String releaseGroupId, String name, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseGroupDaoImpl dao = ReleaseGroupDaoImpl.this;
                SharedSQLiteStatement query = dao.updateReleaseNameQuery;
                RoomDatabase db = dao.database;
                SupportSQLiteStatement statement = query.acquire();
                // The name binds first because SET comes before WHERE in the SQL. Swapping the two
                // binds would write the id as the name and match rows on the name.
                statement.bindString(1, name);
                statement.bindString(2, releaseGroupId);
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    /**
     * An existing row with a conflicting key is replaced, not updated in place.
     */
    @Override
    public final Object insertReleaseGroup(ReleaseGroupEntity releaseGroup, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseGroupDaoImpl dao = ReleaseGroupDaoImpl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.releaseGroupInsertAdapter.insert(releaseGroup);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    /**
     * Hands the group id and change list to DeleteReleaseGroupReleasesTask, which runs in a write
     * transaction.
     */
    @Override
    public final Object deleteReleaseGroupTracks(String releaseGroupId, List changes, Continuation continuation) {
        DeleteReleaseGroupReleasesTask task = new DeleteReleaseGroupReleasesTask(this, changes, releaseGroupId);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Hands the list to BulkInsertReleasesTask, which runs in a write transaction.
     */
    @Override
    public final Object insertUserReleaseGroups(ArrayList userReleaseGroups, Continuation continuation) {
        BulkInsertReleasesTask task = new BulkInsertReleasesTask(this, userReleaseGroups);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Emits, for each of the user's group links, the group id and the number of
     * release_group_release rows in that group. For example, a user linked to group G, which holds
     * three releases, gets (G, 3).
     */
    @Override
    public final Flow observeUserReleaseGroups(String userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT \n            user_release_group.release_group_id, \n            count(release_group_release.release_group_id) AS release_count \n        FROM release_group_release\n        LEFT JOIN user_release_group \n            ON user_release_group.release_group_id = release_group_release.release_group_id \n        WHERE user_id = ?    \n        GROUP BY user_release_group.reference_id\n        ", 1);
        statement.bindString(1, userId);
        // A change to either joined table reruns the count.
        String[] tables = {"release_group_release", "user_release_group"};
        ReferenceListQuery query = new ReferenceListQuery(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, query);
    }

    /**
     * Calls the interface default directly; this class adds no withTransaction wrapper here.
     */
    @Override
    public final Object persistLocalUserReleaseGroup(String releaseGroupId, String releaseId, String releaseGroupName, List<String> changes, Continuation<? super Unit> continuation) {
        return ReleaseGroupDao.DefaultImpls.persistLocalUserReleaseGroup(this, releaseGroupId, releaseId, releaseGroupName, changes, continuation);
    }

    /**
     * InsertListCallable writes the whole list in one write call.
     */
    @Override
    public final Object insertReleaseGroupReleases(List entities, Continuation continuation) {
        InsertListCallable callable = new InsertListCallable(this, entities);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * withTransaction keeps the default implementation's several suspending steps in one
     * transaction, so a failure partway through leaves the tables as they were.
     */
    @Override
    public final Object replaceReleaseGroupReleases(String releaseId, List<String> changes, Continuation<? super Unit> continuation) {
        return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> ReleaseGroupDao.DefaultImpls.replaceReleaseGroupReleases(this, releaseId, changes, __cont), continuation);
    }

    /**
     * Emits the pending removal rows for one user and one user release group, and updates whenever
     * that table changes.
     */
    @Override
    public final Flow observePendingRemovals(String userId, String userReleaseGroupId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT * \n        FROM pending_removal_user_group_release \n        WHERE user_id = ? AND user_release_group_id = ?\n        ", 2);
        // The user id binds first, matching the order of the WHERE clause.
        statement.bindString(1, userId);
        statement.bindString(2, userReleaseGroupId);
        String[] tables = {"pending_removal_user_group_release"};
        UserReleaseGroupListQuery query = new UserReleaseGroupListQuery(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, query);
    }

    /**
     * Passes its single string argument to a new NullableUpdateCallable and runs it in a write
     * transaction.
     */
    @Override
    public final Object deleteReleaseGroupsById(String releaseId, Continuation continuation) {
        NullableUpdateCallable callable = new NullableUpdateCallable(this, releaseId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Passes its single string argument to a new NullableUpdateCallable and runs it in a write
     * transaction.
     */
    @Override
    public final Object deleteLocalUserReleaseGroup(String userId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new NullableUpdateCallable(this, userId), continuation);
    }

    /**
     * Runs UpsertCallable with the entity in a write transaction.
     */
    @Override
    public final Object insertPendingRemovalUserGroupRelease(PendingRemovalUserGroupReleaseEntity pendingRemoval, Continuation continuation) {
        UpsertCallable callable = new UpsertCallable(this, pendingRemoval);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Links each group to its user with the REPLACE adapter, all in one transaction.
     */
    @Override
    public final Object insertReleaseGroupLinks(final List userReleaseGroups, Continuation continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                // The transaction begins inside the callable, so the whole list commits together.
                // A failure on any element rolls back the elements written before it in this call.
                database.beginTransaction();
                try {
                    userReleaseGroupInsertAdapter.insert(userReleaseGroups);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Hands the link entity to DeleteSeriesCall, which runs in a write transaction.
     */
    @Override
    public final Object insertReleaseGroupTrackLink(ReleaseGroupReleaseEntity releaseGroupRelease, Continuation continuation) {
        DeleteSeriesCall callable = new DeleteSeriesCall(this, releaseGroupRelease);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Deletes the release_group row only; this SQL does not touch release_group_release or
     * user_release_group.
     */
    @Override
    public final Object deleteReleaseGroup(String releaseGroupId, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseGroupDaoImpl dao = ReleaseGroupDaoImpl.this;
                SharedSQLiteStatement query = dao.deleteReleaseGroupQuery;
                RoomDatabase db = dao.database;
                SupportSQLiteStatement statement = query.acquire();
                statement.bindString(1, releaseGroupId);
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    query.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    /**
     * EXISTS yields exactly one row holding 0 or 1, so that value maps straight to a Boolean.
     */
    @Override
    public final Object hasLocalReleaseGroup(String releaseGroupId, Continuation<? super Boolean> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM release_group \n            WHERE release_group.release_group_id = ?\n        )\n        ", 1);
        statement.bindString(1, releaseGroupId);
        // The signal lets cancelling the calling coroutine also cancel the running query.
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase database = ReleaseGroupDaoImpl.this.database;
                RoomSQLiteQuery query = statement;
                Cursor cursor = DBUtil.query(database, query, false);
                try {
                    if (cursor.moveToFirst()) {
                        Boolean asBool = cursor.getInt(0) == 0 ? false : true;
                        return asBool;
                    }
                    // Fallback for a cursor with no rows.
                    return Boolean.FALSE;
                } finally {
                    cursor.close();
                    // This is a one-shot query, so it is released right after its single run,
                    // unlike the Flow queries that rerun.
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, createCancellationSignal, callable, continuation);
    }

    /**
     * Reads the name through SingleStringQuery as a one-shot, cancellable read.
     */
    @Override
    public final Object getReleaseGroupName(String releaseGroupId, Continuation continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT release_group.name FROM release_group WHERE release_group_id = ?", 1);
        statement.bindString(1, releaseGroupId);
        CancellationSignal createCancellationSignal = DBUtil.createCancellationSignal();
        SingleStringQuery task = new SingleStringQuery(this, statement);
        return CoroutinesRoom.execute(database, false, createCancellationSignal, task, continuation);
    }

    /**
     * withTransaction runs every step of the default implementation in one transaction, so they
     * commit or roll back together.
     */
    @Override
    public final Object replaceUserReleaseGroups(String releaseGroupId, List<UserReleaseGroupEntity> changes, Continuation<? super Unit> continuation) {
        return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> ReleaseGroupDao.DefaultImpls.replaceUserReleaseGroups(this, releaseGroupId, changes, __cont), continuation);
    }

    /**
     * Emits the release_group rows linked to the user, ordered by the link's reference_id. The
     * inner join leaves out any group without a link to this user.
     */
    @Override
    public final Flow observeLocalReleaseGroups(String userId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("\n        SELECT release_group.* \n        FROM user_release_group \n        INNER JOIN release_group\n            ON release_group.release_group_id = user_release_group.release_group_id\n        WHERE user_id = ?\n        ORDER BY user_release_group.reference_id\n        ", 1);
        statement.bindString(1, userId);
        String[] tables = {"user_release_group", "release_group"};
        ReleaseGroupListCallable query = new ReleaseGroupListCallable(this, statement);
        return CoroutinesRoom.createFlow(database, false, tables, query);
    }

    /**
     * UpdateTask carries all three values and runs in a write transaction.
     */
    @Override
    public final Object updateReleaseGroup(String releaseGroupId, String releaseId, String releaseGroupName, Continuation continuation) {
        UpdateTask task = new UpdateTask(this, releaseGroupId, releaseId, releaseGroupName);
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Uses the ignoring adapter, so, unlike insertReleaseGroupLinks, an existing conflicting link
     * is kept rather than replaced.
     */
    @Override
    public final Object insertUserReleaseGroup(UserReleaseGroupEntity userReleaseGroup, Continuation<? super Unit> continuation) {
        Callable task = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseGroupDaoImpl dao = ReleaseGroupDaoImpl.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.userReleaseGroupInsertIgnoreAdapter.insert(userReleaseGroup);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    /**
     * Gives the group id to DeleteByIdCallable3, which runs in a write transaction.
     */
    @Override
    public final Object deleteReleaseGroupReleases(String releaseGroupId, Continuation continuation) {
        DeleteByIdCallable3 callable = new DeleteByIdCallable3(this, releaseGroupId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * withTransaction wraps the default implementation so that all of its steps commit or roll
     * back together.
     */
    @Override
    public final Object persistReleaseGroupWithUser(String userId, ReleaseGroupEntity releaseGroup, String releaseGroupName, ArrayList changes, Continuation continuation) {
        return androidx.room.RoomDatabaseKt.withTransaction(database, (__cont) -> ReleaseGroupDao.DefaultImpls.persistReleaseGroupWithUser(this, userId, releaseGroup, releaseGroupName, changes, __cont), continuation);
    }
}
