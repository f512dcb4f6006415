/*
 * Implements the download-table DAO over a RoomDatabase. Writes go through an insertion adapter or
 * through shared precompiled statements held in fields. Reads build RoomSQLiteQuery objects with
 * bound arguments. Statuses are turned into text by Converters and failure reasons by enum name,
 * and a null binds SQL NULL. Calls that pass true to CoroutinesRoom.execute run inside a
 * transaction, while one-shot reads pass false with a cancellation signal. Flow methods use
 * createFlow, so they re-query whenever a listed table changes. Parameter names often differ from
 * the columns they bind, so each method's binding order is the reliable guide.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.Converters;
import app.data.DownloadItemEntity;
import app.model.DownloadFailureReason;
import app.model.DownloadStatus2;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for the {@code download} table.
 */
public final class DownloadDao implements ReleaseDao3 {
    /**
     * Database that every query, shared statement and the insertion adapter are bound to;
     * CoroutinesRoom uses it to choose the query or transaction executor.
     */
    public final RoomDatabase database;

    /**
     * Status conversions below are static calls on Converters; this instance is only touched
     * through getClass() before them.
     */
    public final Converters converters = new Converters();

    /**
     * Writes DownloadItemEntity rows. INSERT OR REPLACE means a row that collides on a key or
     * unique constraint replaces the stored one instead of failing.
     */
    public final EntityInsertionAdapter insertAdapter;

    /**
     * Each shared statement is compiled from its createQuery text and reused. acquire hands out
     * the cached statement, or a fresh one while that one is in use, so every acquire must be
     * matched by a release.
     */
    public final DeleteTrack deleteTrackStatement;

    public final DeleteRelease deleteReleaseStatement;

    public final DeleteAll deleteAllStatement;

    public final UpdateStatusByRelease updateStatusByReleaseStatement;

    public final UpdateStatusByTrack updateStatusByTrackStatement;

    public final UpdateStatusAttempt updateStatusAttemptStatement;

    public final UpdateStatusFailure updateStatusFailureStatement;

    public final ResetForRetry resetForRetryStatement;

    public final DeleteReleaseByUserStatus deleteReleaseByUserStatusStatement;

    public final DeleteByUserStatus deleteByUserStatusStatement;

    /**
     * Creates the adapter and all shared statements up front; no SQL runs here.
     */
    public DownloadDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The nine placeholders follow the column list order, and bind() must match them
                // index by index.
                return "INSERT OR REPLACE INTO `download` (`release_id`,`track_id`,`user_id`,`url`,`target_file_path`,`status`,`failure_reason`,`download_attempt`,`added_at`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object downloadItem) {
                // The caller must pass a DownloadItemEntity; any other object fails this cast with
                // ClassCastException.
                DownloadItemEntity entity = (DownloadItemEntity) downloadItem;
                statement.bindString(1, entity.getReleaseId());
                statement.bindString(2, entity.getTrackId());
                statement.bindString(3, entity.getUserId());
                // url is optional, so a null binds SQL NULL. The other string columns are bound
                // without a check and must be non-null.
                String it = entity.getUrl();
                if (it == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, it);
                }
                statement.bindString(5, entity.getTargetFilePath());
                DownloadDao downloadDao = DownloadDao.this;
                downloadDao.converters.getClass();
                // Status is stored as the converter's string; a null result becomes NULL.
                String str = Converters.fromDownloadStatus(entity.getStatus());
                if (str == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str);
                }
                downloadDao.converters.getClass();
                DownloadFailureReason failure_reason = entity.getFailureReason();
                // The failure reason is stored by enum constant name, and an absent reason binds
                // NULL.
                String str_fr = failure_reason != null ? failure_reason.name() : null;
                if (str_fr == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str_fr);
                }
                // The attempt count is stored as an integer column.
                statement.bindLong(8, entity.getDownloadAttempt());
                LocalDateTime it_1 = entity.getAddedAt();
                // addedAt is stored as LocalDateTime.toString() ISO-8601 text. The ORDER BY
                // added_at in updateByIds therefore compares these strings lexically.
                String it_ta = it_1 != null ? it_1.toString() : null;
                if (it_ta == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, it_ta);
                }
            }
        };
        this.deleteTrackStatement = new DeleteTrack(database);
        this.deleteReleaseStatement = new DeleteRelease(database);
        this.deleteAllStatement = new DeleteAll(database);
        this.updateStatusByReleaseStatement = new UpdateStatusByRelease(database);
        this.updateStatusByTrackStatement = new UpdateStatusByTrack(database);
        this.updateStatusAttemptStatement = new UpdateStatusAttempt(database);
        this.updateStatusFailureStatement = new UpdateStatusFailure(database);
        this.resetForRetryStatement = new ResetForRetry(database);
        this.deleteReleaseByUserStatusStatement = new DeleteReleaseByUserStatus(database);
        this.deleteByUserStatusStatement = new DeleteByUserStatus(database);
    }

    /**
     * Updates the status, failure reason and attempt count of one track through
     * UpdateStatusAttempt. Here id binds release_id, store binds track_id and status binds
     * user_id, at indexes 4 to 6.
     */
    @Override
    public final Object updateReleaseMeta(String id, String store, String status, DownloadStatus2 downloadStatus, DownloadFailureReason failure_mark, int download_attempt, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                SharedSQLiteStatement sharedStatement = downloadDao.updateStatusAttemptStatement;
                RoomDatabase db = downloadDao.database;
                // All arguments are bound before the transaction opens. The outer finally releases
                // the statement even if beginTransaction throws.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(downloadStatus);
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                DownloadFailureReason failure_reason = failure_mark;
                String str_fr = failure_reason != null ? failure_reason.name() : null;
                if (str_fr == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str_fr);
                }
                statement.bindLong(3, download_attempt);
                statement.bindString(4, id);
                statement.bindString(5, store);
                statement.bindString(6, status);
                Unit result;
                try {
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Reached only when the update did not throw; otherwise endTransaction
                        // rolls the change back.
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    sharedStatement.release(statement);
                }
                return result;
            }
        };
        // true makes Room run the callable on its transaction executor, and Unit is delivered
        // through the continuation.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Reads distinct release ids that have any download row for the user passed in song;
     * StringListQuery4 reads the cursor.
     */
    @Override
    public final Object saveSearch(String song, Continuation album) {
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT download.release_id\n        FROM download\n        WHERE download.user_id = ?\n        ", 1);
        tmp.bindString(1, song);
        // Lets Room cancel the running query if the calling coroutine is cancelled.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        StringListQuery4 callable = new StringListQuery4(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, album);
    }

    @Override
    public final Object updateRelatedRelease(String release, DownloadStatus2[] statuses, DownloadStatus2 missing, Continuation continuation) {
        // Hands the statuses array, the missing status and the release id to
        // UpdateDownloadStatusCall, which runs inside a transaction.
        UpdateDownloadStatusCall callable = new UpdateDownloadStatusCall(this, statuses, missing, release);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Reads release_id and track_id pairs for rows in the given status. status binds index 1 and
     * ids binds user_id at index 2.
     */
    @Override
    public final Object saveReleaseRating(String ids, DownloadStatus2 status, Continuation activeDownloadFilesContinuation) {
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT release_id, track_id \n        FROM download\n        WHERE status = ? AND user_id = ?\n        ", 2);
        this.converters.getClass();
        // A null status binds NULL, and status = NULL never matches, so the query then returns no
        // rows.
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.bindNull(1);
        } else {
            tmp.bindString(1, str);
        }
        tmp.bindString(2, ids);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        IdPairListCallable callable = new IdPairListCallable(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, activeDownloadFilesContinuation);
    }

    /**
     * Observes the download rows of one user whose release ids are in list, emitting again after
     * any change to the download table.
     */
    @Override
    public final Flow observeGenres(String user, List list) {
        StringBuilder r = new StringBuilder("\n        SELECT release_id, track_id, status, url \n        FROM download \n        WHERE user_id = ? AND release_id in (");
        int list_size = list.size();
        // Adds one comma-separated placeholder per list element. For example, 3 ids give IN
        // (?,?,?) and 4 arguments in total, with user at 1 and the ids at 2 to 4. An empty list
        // yields IN (), which SQLite accepts and which matches nothing.
        StringUtil.appendPlaceholders(r, list_size);
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire(r.append(")   ").append("\n").append("        ").toString(), list_size + 1);
        tmp.bindString(1, user);
        int indexOffset = 2;
        // The cast expects every element to be a String; binding starts right after user_id.
        for (String str2 : (List<String>) list) {
            tmp.bindString(indexOffset, str2);
            indexOffset++;
        }
        String[] tableNames = {"download"};
        DownloadListQuery callable = new DownloadListQuery(this, tmp);
        // false means the query is not wrapped in a transaction. tableNames tells the invalidation
        // tracker which tables trigger a re-query.
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Object updateReleaseIdentity(String reference, String key, String song, DownloadFailureReason status, Continuation continuation) {
        // Assigned but not used further.
        DownloadStatus2 status_1 = DownloadStatus2.PROCESSING;
        // The callable takes status first, then reference, key and song, which differs from this
        // method's parameter order.
        UpdateDownloadStatusCallable callable = new UpdateDownloadStatusCallable(this, status, reference, key, song);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Runs ResetForRetry, which sets downloadStatus and clears failure_reason, download_attempt
     * and url. query binds release_id, store binds track_id and status binds user_id.
     */
    @Override
    public final Object deleteFeatureRelease(String query, String store, String status, DownloadStatus2 downloadStatus, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                SharedSQLiteStatement sharedStatement = downloadDao.resetForRetryStatement;
                RoomDatabase db = downloadDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(downloadStatus);
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindString(2, query);
                statement.bindString(3, store);
                statement.bindString(4, status);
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
                    sharedStatement.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Returns the oldest row by added_at among the user's rows whose status is in statuses; LIMIT
     * 1 keeps a single row, and no match gives no row.
     */
    @Override
    public final Object updateByIds(DownloadStatus2[] statuses, String username, Continuation releaseImages) {
        StringBuilder r = new StringBuilder("\n        SELECT * \n        FROM download \n        WHERE status IN (");
        int count$iv = statuses.length;
        StringUtil.appendPlaceholders(r, count$iv);
        // The user placeholder comes after the IN list, so its index is statuses.length + 1. For
        // example, two statuses bind at 1 and 2 and username binds at 3.
        String str = r.append(") AND user_id = ").append("?").append(" ").append("\n").append("        ORDER BY added_at ASC LIMIT 1").append("\n").append("        ").toString();
        int indexOffset = 1;
        int count = count$iv + 1;
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire(str, count);
        for (DownloadStatus2 downloadStatus : statuses) {
            this.converters.getClass();
            String str2 = Converters.fromDownloadStatus(downloadStatus);
            if (str2 == null) {
                // A null element binds NULL inside IN (...), which never equals any stored status.
                tmp.bindNull(indexOffset);
            } else {
                tmp.bindString(indexOffset, str2);
            }
            indexOffset++;
        }
        // count equals the last index because indexes start at 1.
        tmp.bindString(count, username);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        DownloadQuery callable = new DownloadQuery(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, releaseImages);
    }

    @Override
    public final Object updatePosition(String userId, String releaseId, DownloadStatus2 downloadStatus, Continuation continuation) {
        // COUNT(*) > 0 yields 1 when the user has at least one row of releaseId in downloadStatus,
        // else 0. BooleanQueryCallable reads that value.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) > 0 \n        FROM download \n        WHERE release_id = ? AND user_id = ? AND status = ?\n        ", 3);
        tmp.bindString(1, releaseId);
        tmp.bindString(2, userId);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(downloadStatus);
        if (str == null) {
            tmp.bindNull(3);
        } else {
            tmp.bindString(3, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        BooleanQueryCallable callable = new BooleanQueryCallable(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateRatings(String user, DownloadStatus2 status, Continuation continuation) {
        // Finds users whose every row for the release has the given status. The outer query picks
        // users with a matching row, and the subquery removes users with any row of another
        // status. The parameter user binds release_id at indexes 1 and 3. For example, asking for
        // S, user A with rows S, S is kept and user B with S, T is dropped. A null status matches
        // nothing.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT user_id\n        FROM download\n        WHERE release_id = ? AND status = ? AND user_id NOT IN (\n            SELECT DISTINCT user_id\n            FROM download\n            WHERE release_id = ? AND status != ?\n        )\n        ", 4);
        tmp.bindString(1, user);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.bindNull(2);
        } else {
            tmp.bindString(2, str);
        }
        tmp.bindString(3, user);
        // The same status is bound again for status != ?. A row whose status is NULL makes that
        // comparison NULL, so such a row does not exclude its user.
        String str2 = Converters.fromDownloadStatus(status);
        if (str2 == null) {
            tmp.bindNull(4);
        } else {
            tmp.bindString(4, str2);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        StringListQuery5 callable = new StringListQuery5(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateFeatureState(String selector, String store, DownloadStatus2 downloadStatus, Continuation continuation) {
        // Delegates to UpdateTypedStatusCallable in a transaction; the arguments go in the order
        // store, selector, status, dao.
        UpdateTypedStatusCallable callable = new UpdateTypedStatusCallable(store, selector, downloadStatus, this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow observePosition(String firstId, String timbre) {
        // Observes the status and url of every track of one release (firstId) for one user
        // (timbre), emitting a new result after each change to download.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT release_id, track_id, status, url \n        FROM download \n        WHERE release_id = ? AND user_id = ?  \n        ", 2);
        tmp.bindString(1, firstId);
        tmp.bindString(2, timbre);
        String[] tableNames = {"download"};
        DownloadStatusQueryCallable callable = new DownloadStatusQueryCallable(this, tmp);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Object saveReleaseMeta(String source, DownloadStatus2 status, Continuation continuation) {
        // The write is delegated to UpdateStatusCallable with source and status, inside a
        // transaction.
        UpdateStatusCallable callable = new UpdateStatusCallable(this, source, status);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow observeReleases(String username, DownloadStatus2[] downloadStatusArr) {
        StringBuilder r = new StringBuilder("\n        SELECT DISTINCT download.release_id\n        FROM download\n        INNER JOIN finished_release ON finished_release.release_id = download.release_id\n        WHERE download.user_id = ? AND download.status IN (");
        int count$iv = downloadStatusArr.length;
        StringUtil.appendPlaceholders(r, count$iv);
        // The argument total is one for the user plus one per status, and the statuses start at
        // index 2.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire(r.append(")").append("\n").append("        ").toString(), count$iv + 1);
        tmp.bindString(1, username);
        int indexOffset = 2;
        for (DownloadStatus2 downloadStatus : downloadStatusArr) {
            this.converters.getClass();
            String str2 = Converters.fromDownloadStatus(downloadStatus);
            if (str2 == null) {
                tmp.bindNull(indexOffset);
            } else {
                tmp.bindString(indexOffset, str2);
            }
            indexOffset++;
        }
        // Both joined tables are observed, so a change to either download or finished_release
        // re-runs the query. Only releases that also appear in finished_release are returned.
        String[] tableNames = {"download", "finished_release"};
        StringListQuery3 callable = new StringListQuery3(this, tmp);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Object countTracksForOtherUsers(String releaseId, String userId, DownloadStatus2 status, Continuation continuation) {
        // Counts tracks of releaseId in the given status that belong to users other than userId;
        // TotalCountQueryCallable reads the count.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT COUNT(track_id) \n        FROM download \n        WHERE release_id = ? AND status = ? AND user_id != ?\n        ", 3);
        tmp.bindString(1, releaseId);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.bindNull(2);
        } else {
            tmp.bindString(2, str);
        }
        tmp.bindString(3, userId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        TotalCountQueryCallable callable = new TotalCountQueryCallable(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateRating(String query, String url, Continuation continuation) {
        // Assigned but not used further.
        DownloadStatus2 status = DownloadStatus2.PROCESSING;
        // Delegates to UpdateUserStatusCall with query and url, inside a transaction.
        UpdateUserStatusCall callable = new UpdateUserStatusCall(query, url, this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteAll(Continuation continuation) {
        // Runs GenericStatementCallable, which receives this DAO, inside a transaction.
        GenericStatementCallable callable = new GenericStatementCallable(this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object deleteRecentReleases(String title, String id, Continuation continuation) {
        // Delegates to UpdateByKeysCallable with title and id, inside a transaction.
        UpdateByKeysCallable callable = new UpdateByKeysCallable(this, title, id);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Counts the user's tracks of one release in downloadStatus, leaving out the track ids in
     * list. query binds user_id at index 2 and arg binds release_id at index 3.
     */
    @Override
    public final Object replaceRelatedReleases(String query, String arg, List list, DownloadStatus2 downloadStatus, Continuation downloadedTrackNumberContinuation) {
        StringBuilder r = new StringBuilder("\n        SELECT COUNT(track_id)\n        FROM download \n        WHERE status = ? AND user_id = ? AND release_id = ?\n            AND track_id NOT IN (");
        int list_size = list.size();
        StringUtil.appendPlaceholders(r, list_size);
        // The argument count is the list size plus the three fixed arguments; for example, two
        // excluded ids bind at 4 and 5. Because of GROUP BY release_id, no matching row yields no
        // result row rather than a count of 0.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire(r.append(")").append("\n").append("        GROUP BY release_id     ").append("\n").append("        ").toString(), list_size + 3);
        this.converters.getClass();
        String enum_name = Converters.fromDownloadStatus(downloadStatus);
        if (enum_name == null) {
            tmp.bindNull(1);
        } else {
            tmp.bindString(1, enum_name);
        }
        tmp.bindString(2, query);
        tmp.bindString(3, arg);
        int i = 4;
        for (String str : (List<String>) list) {
            tmp.bindString(i, str);
            i++;
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        FirstIntQuery callable = new FirstIntQuery(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, downloadedTrackNumberContinuation);
    }

    @Override
    public final Object updateSeriesLink(String mark, String quality, Continuation downloadTrackUrlsContinuation) {
        // Reads track_id and url pairs for one release (mark) and user (quality), skipping rows
        // whose url is NULL.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT track_id, url \n        FROM download   \n        WHERE release_id = ? AND user_id = ? AND url IS NOT NULL  \n        ", 2);
        tmp.bindString(1, mark);
        tmp.bindString(2, quality);
        CancellationSignal cancellationSignal = new CancellationSignal();
        ReleaseIdPairsQuery callable = new ReleaseIdPairsQuery(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, downloadTrackUrlsContinuation);
    }

    @Override
    public final Object deleteRelease(String provider, String source, String git, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                // Uses DeleteTrack: provider binds release_id, source binds track_id and git binds
                // user_id.
                SharedSQLiteStatement sharedStatement = downloadDao.deleteTrackStatement;
                RoomDatabase db = downloadDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindString(1, provider);
                statement.bindString(2, source);
                statement.bindString(3, git);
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
                    sharedStatement.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object insertReleases(ArrayList arrayList, Continuation continuation) {
        // The insertion is handed to InsertListCallable4 with the given list, inside a
        // transaction.
        InsertListCallable4 callable = new InsertListCallable4(this, arrayList);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object countReleases(String label, String content, String markup, Continuation<? super Integer> continuation) {
        // Reads download_attempt of the row matched by label as release_id, content as track_id
        // and markup as user_id.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT download_attempt\n        FROM download \n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ", 3);
        tmp.bindString(1, label);
        tmp.bindString(2, content);
        tmp.bindString(3, markup);
        CancellationSignal cancellationSignal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = DownloadDao.this.database;
                RoomSQLiteQuery query = tmp;
                Cursor cursor = DBUtil.query(db, query, false);
                try {
                    // Only the first row is read. No row, or a NULL column, gives null instead of
                    // 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // Closes the cursor and returns the query to Room's pool, so the pooled object
                    // can be handed out by a later acquire.
                    cursor.close();
                    query.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateReleaseAvailability(String query, String value, String track, DownloadStatus2 downloadStatus, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                // Sets the status of one track via UpdateStatusByTrack. query binds release_id,
                // value binds track_id and track binds user_id.
                SharedSQLiteStatement sharedStatement = downloadDao.updateStatusByTrackStatement;
                RoomDatabase db = downloadDao.database;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(downloadStatus);
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                statement.bindString(2, query);
                statement.bindString(3, value);
                statement.bindString(4, track);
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
                    sharedStatement.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow updateSeries(String user, DownloadStatus2 status) {
        // Observes the user's releases whose every track row is in status, together with their
        // track counts. INTERSECT keeps a (release_id, count) pair only when the in-status count
        // equals the total. For example, a release with 3 rows all in status gives (R, 3) on both
        // sides and is kept. With only 2 in status, the pair (R, 2) has no match and is dropped.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT release_id, COUNT(track_id) AS track_count\n        FROM download\n        WHERE download.status = ? AND user_id = ? GROUP BY release_id\n        INTERSECT\n        SELECT release_id, COUNT(track_id) AS track_count\n        FROM download \n        WHERE user_id = ? GROUP BY release_id\n        ", 3);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.bindNull(1);
        } else {
            tmp.bindString(1, str);
        }
        tmp.bindString(2, user);
        tmp.bindString(3, user);
        String[] tableNames = {"download"};
        StringIntListQuery callable = new StringIntListQuery(this, tmp);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Object updateDate(String source, DownloadStatus2 status, Continuation trackNumberPerReleaseContinuation) {
        // Produces per-release counts of the user's tracks in status, with the count column first
        // and release_id second.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT COUNT(track_id) AS track_count, release_id \n        FROM download \n        WHERE status = ? AND user_id = ? \n        GROUP BY release_id        \n        ", 2);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.bindNull(1);
        } else {
            tmp.bindString(1, str);
        }
        tmp.bindString(2, source);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        ItemPairListQuery callable = new ItemPairListQuery(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, trackNumberPerReleaseContinuation);
    }

    @Override
    public final Object updateGenre(String mark, String quality, String status, DownloadStatus2 downloadStatus, Continuation continuation) {
        // EXISTS yields 1 when a row matches mark as track_id, quality as release_id, status as
        // user_id and downloadStatus, else 0. The inner GROUP BY does not change that result.
        RoomSQLiteQuery tmp = RoomSQLiteQuery.acquire("\n        SELECT \n        EXISTS(\n            SELECT track_id\n            FROM download \n            WHERE track_id = ? \n                AND release_id = ?\n                AND user_id = ? \n                AND status = ?\n            GROUP BY release_id\n        )\n        ", 4);
        tmp.bindString(1, mark);
        tmp.bindString(2, quality);
        tmp.bindString(3, status);
        this.converters.getClass();
        String enum_name = Converters.fromDownloadStatus(downloadStatus);
        if (enum_name == null) {
            tmp.bindNull(4);
        } else {
            tmp.bindString(4, enum_name);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        ExistsCallable callable = new ExistsCallable(this, tmp);
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }
}
