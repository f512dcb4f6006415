/*
 * Room DAO for the user_action table, whose rows hold a user id, an entity id, an action type and
 * a timestamp. Action types are stored as their enum constant names through two hand-written
 * switch conversions, and timestamps are stored as text from the shared Converters instance. Reads
 * run on Room's query path with a cancellation signal. Writes run as transactions, either through
 * an INSERT OR REPLACE adapter or through a shared DELETE statement.
 */
package app.data.dao;

import android.os.CancellationSignal;

import app.data.UserActionEntity;
import app.download6.ActionType;
import converters.Converters;

import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of {@link UserActionDao} backed by the user_action table.
 */
public final class UserActionDaoImpl implements CollectionDao {
    /**
     * The insertion adapter uses this to turn timestamps into text; there is one instance per DAO.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    /**
     * A single SharedSQLiteStatement is compiled lazily and reused across deletes, so callers must
     * acquire it and release it around each use.
     */
    public final DeleteUserActionStatement deleteStatement;

    /**
     * Builds the insertion adapter and the delete statement once; both are tied to this database
     * and reused by every call.
     */
    public UserActionDaoImpl(RoomDatabase database) {
        this.database = database;
        // The adapter is anonymous so that bind can reach this DAO's converters; with INSERT OR
        // REPLACE, a row that conflicts with an existing key replaces it.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `user_action` (`user_id`,`entity_id`,`action_type`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                final UserActionEntity castedEntity = (UserActionEntity) entity;
                statement.bindString(1, castedEntity.getUserId());
                statement.bindString(2, castedEntity.getEntityId());
                // Binds the enum name, for example POST_BOOKMARK, which stringToActionType turns
                // back into the constant.
                statement.bindString(3, actionTypeToString(UserActionDaoImpl.this, castedEntity.getActionType()));
                final String timestamp = converters.toTimestampString(castedEntity.getTimestamp());
                // A null converted timestamp is bound as SQL NULL, since bindString rejects null.
                if (timestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, timestamp);
                }
            }
        };
        this.deleteStatement = new DeleteUserActionStatement(database);
    }

    /**
     * Converts an action type to the value stored in the action_type column.
     */
    public static String actionTypeToString(UserActionDaoImpl dao, ActionType actionType) {
        String value;
        // Switching on a null actionType throws NullPointerException before any case is tested;
        // the default only catches enum constants that have no case here.
        switch (actionType) {
            case PATCH_RELEASE:
                value = "PATCH_RELEASE";
                break;
            case POST_USER_RELEASE_GROUP:
                value = "POST_USER_RELEASE_GROUP";
                break;
            case PATCH_USER_RELEASE_GROUP:
                value = "PATCH_USER_RELEASE_GROUP";
                break;
            case DELETE_USER_RELEASE_GROUP:
                value = "DELETE_USER_RELEASE_GROUP";
                break;
            case POST_BOOKMARK:
                value = "POST_BOOKMARK";
                break;
            case DELETE_BOOKMARK:
                value = "DELETE_BOOKMARK";
                break;
            case POST_RELEASE_RATING:
                value = "POST_RELEASE_RATING";
                break;
            case PATCH_RELEASE_RATING:
                value = "PATCH_RELEASE_RATING";
                break;
            case POST_RELEASE_TO_WISHLIST:
                value = "POST_RELEASE_TO_WISHLIST";
                break;
            case DELETE_RELEASE_FROM_WISHLIST:
                value = "DELETE_RELEASE_FROM_WISHLIST";
                break;
            case POST_RELEASE_TO_FINISHED:
                value = "POST_RELEASE_TO_FINISHED";
                break;
            case DELETE_RELEASE_FROM_FINISHED:
                value = "DELETE_RELEASE_FROM_FINISHED";
                break;
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + actionType);
        }
        return value;
    }

    /**
     * Converts a stored action_type column value back to an action type.
     */
    public static ActionType stringToActionType(UserActionDaoImpl dao, String value) {
        ActionType actionType;
        // Matching is exact and case sensitive, so post_bookmark or a value with spaces ends in
        // IllegalArgumentException, and a null value throws NullPointerException from the switch.
        switch (value) {
            case "DELETE_RELEASE_FROM_FINISHED":
                actionType = ActionType.DELETE_RELEASE_FROM_FINISHED;
                break;
            case "POST_USER_RELEASE_GROUP":
                actionType = ActionType.POST_USER_RELEASE_GROUP;
                break;
            case "DELETE_USER_RELEASE_GROUP":
                actionType = ActionType.DELETE_USER_RELEASE_GROUP;
                break;
            case "POST_RELEASE_RATING":
                actionType = ActionType.POST_RELEASE_RATING;
                break;
            case "PATCH_RELEASE":
                actionType = ActionType.PATCH_RELEASE;
                break;
            case "DELETE_BOOKMARK":
                actionType = ActionType.DELETE_BOOKMARK;
                break;
            case "POST_BOOKMARK":
                actionType = ActionType.POST_BOOKMARK;
                break;
            case "PATCH_USER_RELEASE_GROUP":
                actionType = ActionType.PATCH_USER_RELEASE_GROUP;
                break;
            case "PATCH_RELEASE_RATING":
                actionType = ActionType.PATCH_RELEASE_RATING;
                break;
            case "POST_RELEASE_TO_WISHLIST":
                actionType = ActionType.POST_RELEASE_TO_WISHLIST;
                break;
            case "POST_RELEASE_TO_FINISHED":
                actionType = ActionType.POST_RELEASE_TO_FINISHED;
                break;
            case "DELETE_RELEASE_FROM_WISHLIST":
                actionType = ActionType.DELETE_RELEASE_FROM_WISHLIST;
                break;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
        return actionType;
    }

    /**
     * Loads all actions of a user, oldest first.
     */
    @Override
    public final Object findRelease(String userId, Continuation continuation) {
        // datetime(timestamp) orders rows by parsed time rather than by raw text; a timestamp that
        // does not parse yields NULL, which SQLite sorts first in ascending order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user_action WHERE user_id = ? ORDER BY datetime(timestamp)", 1);
        statement.bindString(1, userId);
        // The signal lets Room cancel the query when the calling coroutine is cancelled.
        final CancellationSignal signal = DBUtil.createCancellationSignal();
        final ActionLogListCallable callable = new ActionLogListCallable(this, statement);
        // false marks this as a read, so Room does not run it inside a transaction.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /**
     * Inserts or replaces a user action.
     */
    @Override
    public final Object insertCollection(UserActionEntity userCollection, Continuation continuation) {
        final UserActionInsertTask task = new UserActionInsertTask(this, userCollection);
        // The task opens its own transaction around the insert.
        return CoroutinesRoom.execute(database, true, task, continuation);
    }

    /**
     * Deletes the user's actions matching the entity and action type.
     */
    @Override
    public final Object updateCollection(String userId, String entityId, ActionType actionType, Continuation<? super Unit> continuation) {
        final Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // The locals refer to the DAO's shared statement and database; the statement must
                // go back through release in the outer finally even if the transaction throws.
                final SharedSQLiteStatement statementHolder = deleteStatement;
                final RoomDatabase db = database;
                final SupportSQLiteStatement statement = statementHolder.acquire();
                // Binding follows the WHERE clause: user id, then entity id, then the enum name of
                // the action type.
                statement.bindString(1, userId);
                statement.bindString(2, entityId);
                statement.bindString(3, actionTypeToString(UserActionDaoImpl.this, actionType));
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        // Deletes every matching row; when none match, the call still succeeds and
                        // returns Unit.
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statementHolder.release(statement);
                }
                return result;
            }
        };
        // Passing true runs the delete through Room's transaction path.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Shared statement deleting user actions by user, entity and action type.
     */
    public static final class DeleteUserActionStatement extends SharedSQLiteStatement {
        @Override
        public final String createQuery() {
            // All three conditions must match, so only one user's actions of one type on one
            // entity are removed and other types are left alone.
            return "\n        DELETE FROM user_action \n        WHERE user_action.user_id = ? \n            AND user_action.entity_id = ? \n            AND user_action.action_type = ? \n        ";
        }

        public DeleteUserActionStatement(RoomDatabase database) {
            super(database);
        }
    }
}
