/*
 * Room-backed store for per-user playback and reading progress in the media_progress table. Writes
 * go through the INSERT OR REPLACE adapter or through transactional callables run by
 * CoroutinesRoom.execute. Three interface methods instead delegate to
 * MediaProgressDao.DefaultImpls and pass this DAO along. Reads bind user and release ids into
 * pooled RoomSQLiteQuery objects and give them to query callables that map the rows, except
 * getMediaProgress, which runs blocking on the caller's thread. Most queries join media_progress
 * to track on entity_id and keep only rows whose entity_type is 'track'.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.MediaProgressEntity;
import converters.Converters;

import java.time.OffsetDateTime;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class MediaProgressDaoImpl implements MediaProgressDao {
    /**
     * Database that every statement and callable of this DAO runs against; InsertProgressCallable
     * reaches it through this field.
     */
    public final RoomDatabase __db;

    /**
     * Used by InsertProgressCallable; the parameter order is fixed by bind below.
     */
    public final EntityInsertionAdapter __insertionAdapterOfMediaProgressEntity;

    /**
     * Converts OffsetDateTime values to and from the text kept in the *_changed_at columns, and
     * the insert adapter and getMediaProgress share this single instance.
     */
    public final Converters __converters = new Converters();

    /**
     * Each UPDATE form has one shared statement, built once per DAO so Room can reuse the compiled
     * statement between calls.
     */
    public final UpdateLocalPositionStatement __updateLocalPositionStatement;

    public final UpdateLocalSelectorStatement __updateLocalSelectorStatement;

    public final UpdateRemotePositionStatement __updateRemotePositionStatement;

    public MediaProgressDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Writes all twelve media_progress columns with INSERT OR REPLACE. When the row collides
        // with an existing key, SQLite deletes the old row and inserts this one, so every column,
        // nulls included, comes from the new entity.
        this.__insertionAdapterOfMediaProgressEntity = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `media_progress` (`user_id`,`entity_id`,`entity_type`,`position_type`,`local_position_changed_at`,`remote_position_changed_at`,`local_position`,`remote_position`,`local_position_selector`,`local_position_ratio`,`remote_position_selector`,`remote_position_ratio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement,
                                final Object item) {
                final MediaProgressEntity entity = (MediaProgressEntity) item;
                // Positions one to three are bound without a null check, and bindString rejects
                // null, so user id, entity id and entity type must be present.
                statement.bindString(1, entity.getUserId());
                statement.bindString(2, entity.getEntityId());
                statement.bindString(3, entity.getEntityType());
                // Nullable columns bind SQL NULL explicitly, and the same pattern repeats for
                // every parameter up to the twelfth.
                if (entity.getPositionType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPositionType());
                }
                final String _tmp;
                // Timestamps are stored as the text produced by formatOffsetDateTime, and a null
                // result from the formatter binds NULL.
                _tmp = __converters.formatOffsetDateTime(entity.getLocalPositionChangedAt());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __converters.formatOffsetDateTime(entity.getRemotePositionChangedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_1);
                }
                if (entity.getLocalPosition() == null) {
                    statement.bindNull(7);
                } else {
                    // The Integer position is unboxed and widened to a long, so 125 binds as 125L.
                    statement.bindLong(7, entity.getLocalPosition());
                }
                if (entity.getRemotePosition() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, entity.getRemotePosition());
                }
                if (entity.getLocalPositionSelector() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLocalPositionSelector());
                }
                if (entity.getLocalPositionRatio() == null) {
                    statement.bindNull(10);
                } else {
                    // The Float ratio widens to a double for binding: 0.25f binds as exactly 0.25,
                    // while 0.1f binds as about 0.10000000149.
                    statement.bindDouble(10, entity.getLocalPositionRatio());
                }
                if (entity.getRemotePositionSelector() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRemotePositionSelector());
                }
                if (entity.getRemotePositionRatio() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindDouble(12, entity.getRemotePositionRatio());
                }
            }
        };
        this.__updateLocalPositionStatement = new UpdateLocalPositionStatement(__db);
        this.__updateLocalSelectorStatement = new UpdateLocalSelectorStatement(__db);
        this.__updateRemotePositionStatement = new UpdateRemotePositionStatement(__db);
    }

    @Override
    public Object upsertMediaProgress(final MediaProgressEntity progress,
                                      final Continuation<? super Unit> continuation) {
        // The work is done in DefaultImpls.upsertMediaProgress, which receives this DAO as
        // its first argument.
        return MediaProgressDao.DefaultImpls.upsertMediaProgress(MediaProgressDaoImpl.this, progress, continuation);
    }

    @Override
    public Object insertMediaProgressIfMissing(final MediaProgressEntity progress,
                                               final Continuation continuation) {
        // Runs InsertProgressCallable inside a Room transaction (the true argument). Because the
        // adapter uses INSERT OR REPLACE, an existing row for the same key is replaced rather than
        // kept.
        return CoroutinesRoom.execute(__db, true, new InsertProgressCallable(MediaProgressDaoImpl.this, progress), continuation);
    }

    @Override
    public Object updateMediaProgressTimestamps(final MediaProgressEntity progress,
                                                final Continuation continuation) {
        return MediaProgressDao.DefaultImpls.updateMediaProgressTimestamps(MediaProgressDaoImpl.this, progress, continuation);
    }

    @Override
    public Object updateLocalPlaybackProgress(final String userId, final String entityId,
                                              final String type, final Integer position,
                                              final OffsetDateTime changedAt,
                                              final Continuation continuation) {
        // Transactional write. The callable receives position, timestamp, entity id, type and user
        // id in that order, which differs from this method's parameter order.
        return CoroutinesRoom.execute(__db, true, new InsertWithIdCallable(MediaProgressDaoImpl.this, position, changedAt, entityId, type, userId), continuation);
    }

    @Override
    public Object updateLocalReaderProgress(final String userId, final String entityId,
                                            final String selector, final Float ratio,
                                            final OffsetDateTime changedAt,
                                            final Continuation continuation) {
        // No entity type is passed to this callable, unlike the playback and remote updates.
        return CoroutinesRoom.execute(__db, true, new UpdateRatingCall(MediaProgressDaoImpl.this, selector, ratio, changedAt, entityId, userId), continuation);
    }

    @Override
    public Object saveProgressWithSync(final MediaProgressEntity progress,
                                       final Continuation continuation) {
        return MediaProgressDao.DefaultImpls.saveProgressWithSync(MediaProgressDaoImpl.this, progress, continuation);
    }

    @Override
    public Object updateRemoteMediaProgress(final String userId, final String entityId,
                                            final String type, final Integer position,
                                            final String selector, final Float ratio,
                                            final OffsetDateTime changedAt,
                                            final Continuation continuation) {
        // Passes the position together with the selector and ratio to one callable, in the
        // callable's own argument order.
        return CoroutinesRoom.execute(__db, true, new UpdatePlaybackCallable(MediaProgressDaoImpl.this, position, selector, ratio, changedAt, entityId, type, userId), continuation);
    }

    @Override
    public Object insertMediaProgress(final String userId,
                                      final Continuation continuation) {
        // Finds the user's track progress row with the latest local change time, along with the
        // track's release_id. Progress rows whose entity_id has no track row drop out of the inner
        // join. datetime() parses the stored text so ordering is by time, and NULL timestamps sort
        // last in DESC order.
        final String _sql = "\n"
                + "        SELECT media_progress.*, track.release_id \n"
                + "        FROM media_progress\n"
                + "        INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "        WHERE media_progress.entity_type = 'track' \n"
                + "            AND media_progress.user_id = ?\n"
                + "        ORDER BY datetime(media_progress.local_position_changed_at) DESC\n"
                + "        LIMIT 1\n"
                + "        ";
        // Pooled query with one argument slot, handed to PositionFetcher, which maps the row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction (false) and is cancellable through the signal when the
        // calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PositionFetcher(MediaProgressDaoImpl.this, _statement), continuation);
    }

    @Override
    public Object insertMediaProgressBatch(final String userId,
                                           final Continuation continuation) {
        // Same query as insertMediaProgress except that rows are ordered by
        // remote_position_changed_at. If one row was changed locally last and another was synced
        // remotely last, the two methods return different rows.
        final String _sql = "\n"
                + "        SELECT media_progress.*, track.release_id \n"
                + "        FROM media_progress\n"
                + "        INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "        WHERE media_progress.entity_type = 'track' \n"
                + "            AND media_progress.user_id = ?\n"
                + "        ORDER BY datetime(media_progress.remote_position_changed_at) DESC\n"
                + "        LIMIT 1\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, userId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PositionLoader(MediaProgressDaoImpl.this, _statement), continuation);
    }

    @Override
    public MediaProgressEntity getMediaProgress(final String userId) {
        // Each inner SELECT relies on SQLite's bare-column rule: with a single max() aggregate,
        // the other columns come from the row holding that maximum. The first branch yields the
        // track row with the latest local change, tagged changed_at equal to its local time, and
        // the second yields the row with the latest remote change. The outer max() keeps the newer
        // branch; for example, local 10:00 on row A against remote 11:00 on row B returns row B.
        // With no track rows the aggregate still yields one all-NULL row, which WHERE changed_at
        // IS NOT NULL removes.
        final String _sql = "\n"
                + "            SELECT  user_id,\n"
                + "                    entity_id, \n"
                + "                    entity_type, \n"
                + "                    position_type,\n"
                + "                    local_position_changed_at, \n"
                + "                    remote_position_changed_at,\n"
                + "                    local_position,\n"
                + "                    remote_position, \n"
                + "                    local_position_selector, \n"
                + "                    local_position_ratio,\n"
                + "                    remote_position_selector, \n"
                + "                    remote_position_ratio\n"
                + "            FROM (\n"
                + "                SELECT *, max(datetime(changed_at)) \n"
                + "                FROM (\n"
                + "                    SELECT *, max(datetime(local_position_changed_at)), \n"
                + "                            local_position_changed_at AS changed_at \n"
                + "                    FROM media_progress \n"
                + "                    WHERE user_id = ? \n"
                + "                        AND media_progress.entity_type = 'track'\n"
                + "                    \n"
                + "                    UNION\n"
                + "                    \n"
                + "                    SELECT *, max(datetime(remote_position_changed_at)),\n"
                + "                            remote_position_changed_at AS changed_at \n"
                + "                    FROM media_progress\n"
                + "                    WHERE user_id = ? \n"
                + "                        AND media_progress.entity_type = 'track'\n"
                + "                )\n"
                + "            ) WHERE changed_at IS NOT NULL\n"
                + "        ";
        // Two slots, one for each UNION branch, both bound to the same user id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        _statement.bindString(_argIndex, userId);
        // Room's check that this blocking read is not made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        final MediaProgressEntity _result;
        try {
            // Columns are read by their position in the SELECT list above
            if (_cursor.moveToFirst()) {
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(0);
                final String _tmpEntityId;
                _tmpEntityId = _cursor.getString(1);
                final String _tmpEntityType;
                _tmpEntityType = _cursor.getString(2);
                final String _tmpPositionType;
                if (_cursor.isNull(3)) {
                    _tmpPositionType = null;
                } else {
                    _tmpPositionType = _cursor.getString(3);
                }
                final OffsetDateTime _tmpLocalPositionChangedAt;
                final String _tmp;
                if (_cursor.isNull(4)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(4);
                }
                // NULL text is passed to parseOffsetDateTime as null, and the remote timestamp
                // below is handled the same way.
                _tmpLocalPositionChangedAt = __converters.parseOffsetDateTime(_tmp);
                final OffsetDateTime _tmpRemotePositionChangedAt;
                final String _tmp_1;
                if (_cursor.isNull(5)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(5);
                }
                _tmpRemotePositionChangedAt = __converters.parseOffsetDateTime(_tmp_1);
                final Integer _tmpLocalPosition;
                if (_cursor.isNull(6)) {
                    _tmpLocalPosition = null;
                } else {
                    _tmpLocalPosition = _cursor.getInt(6);
                }
                final Integer _tmpRemotePosition;
                if (_cursor.isNull(7)) {
                    _tmpRemotePosition = null;
                } else {
                    _tmpRemotePosition = _cursor.getInt(7);
                }
                final String _tmpLocalPositionSelector;
                if (_cursor.isNull(8)) {
                    _tmpLocalPositionSelector = null;
                } else {
                    _tmpLocalPositionSelector = _cursor.getString(8);
                }
                final Float _tmpLocalPositionRatio;
                if (_cursor.isNull(9)) {
                    _tmpLocalPositionRatio = null;
                } else {
                    // Ratios are read with getFloat, so they come back as Float even though they
                    // are bound as doubles on insert.
                    _tmpLocalPositionRatio = _cursor.getFloat(9);
                }
                final String _tmpRemotePositionSelector;
                if (_cursor.isNull(10)) {
                    _tmpRemotePositionSelector = null;
                } else {
                    _tmpRemotePositionSelector = _cursor.getString(10);
                }
                final Float _tmpRemotePositionRatio;
                if (_cursor.isNull(11)) {
                    _tmpRemotePositionRatio = null;
                } else {
                    _tmpRemotePositionRatio = _cursor.getFloat(11);
                }
                _result = new MediaProgressEntity(_tmpUserId, _tmpEntityId, _tmpEntityType, _tmpPositionType, _tmpLocalPositionChangedAt, _tmpRemotePositionChangedAt, _tmpLocalPosition, _tmpRemotePosition, _tmpLocalPositionSelector, _tmpLocalPositionRatio, _tmpRemotePositionSelector, _tmpRemotePositionRatio);
            } else {
                // When there is no row, including when the all-NULL aggregate row was filtered
                // out, the caller gets null.
                _result = null;
            }
        } finally {
            // Cursor and pooled query are both released here, because this method runs the query
            // once and nothing else holds it.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public Object updateProgressState(final String userId, final String releaseId,
                                      final Continuation continuation) {
        // Returns a single column that is 0 or 1, where 1 means the user has any progress row on a
        // track of the release. This query does not filter on entity_type.
        final String _sql = "\n"
                + "        SELECT \n"
                + "        EXISTS(\n"
                + "            SELECT media_progress.local_position\n"
                + "            FROM media_progress\n"
                + "            INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "            WHERE track.release_id = ? AND media_progress.user_id = ?\n"
                + "        )\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Placeholders are bound in SQL order, release id first and then user id, which is the
        // reverse of the method's parameter order.
        _statement.bindString(_argIndex, releaseId);
        _argIndex = 2;
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ExistsQuery(MediaProgressDaoImpl.this, _statement), continuation);
    }

    @Override
    public Object deleteProgressForRelease(final String userId, final String releaseId,
                                           final Continuation continuation) {
        // Finds the user's latest track progress within one release, ordered by remote change
        // time. The statement only selects; no row is deleted here.
        final String _sql = "\n"
                + "        SELECT media_progress.*, track.release_id \n"
                + "        FROM media_progress\n"
                + "        INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "        WHERE track.release_id = ? \n"
                + "            AND media_progress.entity_type = 'track'\n"
                + "            AND media_progress.user_id = ?\n"
                + "        ORDER BY datetime(media_progress.remote_position_changed_at) DESC\n"
                + "        LIMIT 1\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, releaseId);
        _argIndex = 2;
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new PositionByEntityFetcher(MediaProgressDaoImpl.this, _statement), continuation);
    }

    @Override
    public Object deleteLocalProgress(final String userId, final String releaseId,
                                      final Continuation continuation) {
        // Same as the query above but ordered by local_position_changed_at, so it picks the track
        // most recently changed locally. This statement also only selects.
        final String _sql = "\n"
                + "        SELECT media_progress.*, track.release_id \n"
                + "        FROM media_progress\n"
                + "        INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "        WHERE track.release_id = ? \n"
                + "            AND media_progress.entity_type = 'track'\n"
                + "            AND media_progress.user_id = ?\n"
                + "        ORDER BY datetime(media_progress.local_position_changed_at) DESC\n"
                + "        LIMIT 1\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, releaseId);
        _argIndex = 2;
        _statement.bindString(_argIndex, userId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new ReadingPositionQuery(MediaProgressDaoImpl.this, _statement), continuation);
    }

    @Override
    public Object deleteMediaProgress(final String userId,
                                      final Continuation continuation) {
        // Uses the same two-branch bare-column selection as getMediaProgress, joined to track, and
        // returns only the release_id of the most recently changed track row, whether the change
        // was local or remote.
        final String _sql = "\n"
                + "            SELECT release_id\n"
                + "            FROM (\n"
                + "                SELECT *, max(datetime(changed_at)) \n"
                + "                FROM (\n"
                + "                    SELECT *, max(datetime(local_position_changed_at)), \n"
                + "                            local_position_changed_at AS changed_at FROM media_progress \n"
                + "                    INNER JOIN track ON media_progress.entity_id = track.track_id \n"
                + "                        AND media_progress.entity_type = 'track' \n"
                + "                    WHERE user_id = ?\n"
                + "                    \n"
                + "                    UNION\n"
                + "                    \n"
                + "                    SELECT *, max(datetime(remote_position_changed_at)),\n"
                + "                            remote_position_changed_at AS changed_at \n"
                + "                    FROM media_progress\n"
                + "                    INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "                        AND media_progress.entity_type = 'track'\n"
                + "                    WHERE user_id = ? \n"
                + "                )\n"
                + "            ) \n"
                + "            WHERE changed_at IS NOT NULL\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null user id binds NULL. Because user_id = NULL is never true in SQL, both branches
        // match nothing, the all-NULL aggregate row is dropped by the outer WHERE, and no row is
        // returned.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new FirstStringLoader(MediaProgressDaoImpl.this, _statement), continuation);
    }

    @Override
    public Flow observeMediaProgress(final String userId) {
        // Returns all of the user's track progress rows whose track's release is also in
        // recent_release. Tracks missing from track and releases missing from recent_release are
        // left out.
        final String _sql = "\n"
                + "        SELECT media_progress.*, recent_release.release_id \n"
                + "        FROM media_progress\n"
                + "        INNER JOIN track ON media_progress.entity_id = track.track_id\n"
                + "        INNER JOIN recent_release ON recent_release.release_id = track.release_id\n"
                + "        WHERE media_progress.entity_type = 'track' \n"
                + "            AND media_progress.user_id = ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        // Room re-runs the query whenever any of the three listed tables changes, so the list must
        // name every table the SQL reads, or changes to an unlisted table would not emit.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"media_progress", "track", "recent_release"}, new ReleasePositionsQuery(MediaProgressDaoImpl.this, _statement));
    }
}
