/*
 * Reads at most one row with the columns user_id, postponed_action and action_info and builds a
 * RenraTroEntity from it, or returns null when the query yields no row. The postponed_action text
 * is turned back into an Action by exact matching against the enum constant names. A missing or
 * unknown action value throws an IllegalStateException instead of producing an entity. The
 * statement is released on finalization, so the callable can be run again.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.data.RenraTroEntity;
import app.model.Action;
import java.util.concurrent.Callable;

public final class RenraTroQueryCallable implements Callable<RenraTroEntity> {
    public final RenraTroDao dao;
    public final RoomSQLiteQuery statement;

    public RenraTroQueryCallable(final RenraTroDao dao, final RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public RenraTroEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfRenraTro = CursorUtil.getColumnIndexOrThrow(_cursor, "postponed_action");
            final int _cursorIndexOfActionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "action_info");
            final RenraTroEntity _result;
            // Only the first row is read, and any later rows are ignored.
            if (_cursor.moveToFirst()) {
                final String userId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpRenraTro;
                if (_cursor.isNull(_cursorIndexOfRenraTro)) {
                    _tmpRenraTro = null;
                } else {
                    _tmpRenraTro = _cursor.getString(_cursorIndexOfRenraTro);
                }
                // First enum constant whose name matches the stored value
                Action _enumTmp = null;
                // A NULL column skips the search and leaves _enumTmp null. The match is
                // case-sensitive, so the stored text must equal name() exactly.
                if (_tmpRenraTro != null) {
                    for (final Action action : Action.values()) {
                        if (action.name().equals(_tmpRenraTro)) {
                            _enumTmp = action;
                            break;
                        }
                    }
                }
                // A NULL column and text that names no constant both end here. Text that differs
                // from a constant's name only in case also ends here.
                if (_enumTmp == null) {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.Action', but it was NULL.");
                }
                final String _tmpActionInfo;
                if (_cursor.isNull(_cursorIndexOfActionInfo)) {
                    _tmpActionInfo = null;
                } else {
                    _tmpActionInfo = _cursor.getString(_cursorIndexOfActionInfo);
                }
                _result = new RenraTroEntity(userId, _enumTmp, _tmpActionInfo);
            } else {
                // No row gives null rather than an exception. The exception above applies only to
                // a row whose action cannot be resolved.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}
