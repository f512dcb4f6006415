/*
 * Room dao for the postponed_action table, keyed by a user id and an Action. Actions are stored as
 * their enum name, and a null Action becomes NULL. Writes are wrapped in callables that
 * CoroutinesRoom.execute runs in a transaction, while reads come back as a Flow that re-runs its
 * query when the table changes. The insert adapter and the delete statement are created once and
 * shared by every call.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.RenraTroEntity;
import app.model.Action;
import converters.Converters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import java.util.concurrent.Callable;

public final class RenraTroDao implements DownloadQueueDao {
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    public final RenraTroDeleteQuery deleteQuery;
    public final EntityInsertionAdapter insertAdapter;

    public RenraTroDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Anonymous adapter that binds user_id, the Action name, and action_info in the column
        // order of its insert SQL.
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            @Override
            public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
                RenraTroEntity renraTroEntity = (RenraTroEntity) obj;
                sqliteStatement.bindString(1, renraTroEntity.getUserId());
                RenraTroDao.this.converters.getClass();
                Action action = renraTroEntity.getAction();
                // The enum name is what gets stored, so renaming an Action constant breaks
                // matching against rows already written.
                String name = action != null ? action.name() : null;
                if (name == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, name);
                }
                String str = renraTroEntity.getActionInfo();
                if (str == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, str);
                }
            }

            @Override
            public final String createQuery() {
                // OR REPLACE means a row that conflicts on a key is overwritten, not duplicated.
                return "INSERT OR REPLACE INTO `postponed_action` (`user_id`,`postponed_action`,`action_info`) VALUES (?,?,?)";
            }
        };
        this.deleteQuery = new RenraTroDeleteQuery(roomDatabase);
    }

    @Override
    public final Object deleteAction(String str, Action action, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new RenraTroDeleteCallable(this, action, str), continuation);
    }

    @Override
    public final Flow observeRenraTro(String str, Action action) {
        // The action name fills the first placeholder and the user id the second. A NULL action
        // never matches, because = with NULL is never true in SQL.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM postponed_action \n        WHERE postponed_action.postponed_action = ? AND postponed_action.user_id = ?\n        ", 2);
        this.converters.getClass();
        String name = action != null ? action.name() : null;
        if (name == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, name);
        }
        acquire.bindString(2, str);
        // Passing "postponed_action" as the observed table makes the flow re-run the query
        // whenever that table is written.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"postponed_action"}, new RenraTroQueryCallable(this, acquire));
    }

    @Override
    public final Object insertRenraTro(final RenraTroEntity renraTroEntity, Continuation<? super Unit> continuation) {
        // The inline callable inserts the single entity inside a transaction and returns Unit; an
        // exception rolls the insert back.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                RenraTroDao renraTroDao = RenraTroDao.this;
                RoomDatabase roomDatabase = renraTroDao.database;
                roomDatabase.beginTransaction();
                try {
                    renraTroDao.insertAdapter.insert(renraTroEntity);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }
}
