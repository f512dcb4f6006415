/*
 * Gives the app its release data: it keeps one insertion adapter or shared statement per table,
 * all built in the constructor on one RoomDatabase, and exposes coroutine writes, one-shot lookups
 * and observable Flows. Writes run through CoroutinesRoom.execute with inTransaction set to true,
 * and the callables shown here open an explicit transaction on that same database so a failing
 * batch leaves nothing behind. Reads compile a RoomSQLiteQuery, bind its arguments in placeholder
 * order, which is not always the method's parameter order, and pass it to a small callable that
 * turns the cursor into a result. Per-user and per-group lists sort by the join table's
 * reference_id, so the reference ids written by the inserters decide list order.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.data.BorrowedReleaseEntity;
import app.data.FavoriteReleaseEntity;
import app.data.FinishedReleaseEntity;
import app.data.PurchasedReleaseEntity;
import app.data.RecentReleaseEntity;
import app.data.ReleaseEntity;
import app.data.SeriesEntryEntity;
import converters.Converters;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Most writes wrap their work in a Callable and hand it to CoroutinesRoom.c with the caller's
 * continuation. Every query that returns Flow passes CoroutinesRoom.a the names of all tables its SQL
 * reads, including tables that appear only in joins or subqueries. Single-value lookups that take
 * a continuation go through CoroutinesRoom.b with a CancellationSignal.
 */
public final class ReleaseDao implements SyncApi {
    /**
     * Holds the converter used in ReleaseInserter.bind; the media availability time goes through
     * its static formatOffsetDateTime.
     */
    public final Converters converters = new Converters();
    /**
     * Database that every adapter, statement and query below is built on; the callables begin and
     * end their transactions on this same object, so the statements they run join that
     * transaction.
     */
    public final RoomDatabase database;
    /**
     * Insertion adapters, one per table, each built once in the constructor and reused by every
     * write.
     */
    public final ReleaseInserter releaseInserter;
    public final SeriesReleaseInserter seriesReleaseInserter;
    public final RecentReleaseInserter recentReleaseInserter;
    public final PurchasedReleaseInserter purchasedReleaseInserter;
    public final BorrowedReleaseInserter borrowedReleaseInserter;
    public final FinishedReleaseInserter finishedReleaseInserter;
    public final FavoriteReleaseInserter favoriteReleaseInserter;
    public final WishlistReleaseInserter wishlistReleaseInserter;
    public final ReviewedReleaseInserter reviewedReleaseInserter;
    public final RelatedReleaseInserter relatedReleaseInserter;
    public final ActorTopReleaseInserter actorTopReleaseInserter;
    /**
     * Shared delete and update statements, each built once; a caller borrows the compiled
     * statement with acquire and must give it back with release so the next caller can reuse it.
     */
    public final ActorTopReleaseDeleter actorTopReleaseDeleter;
    public final SeriesReleaseDeleter seriesReleaseDeleter;
    public final RecentReleaseDeleter recentReleaseDeleter;
    public final RecentReleaseEntryDeleter recentReleaseEntryDeleter;
    public final PurchasedReleaseDeleter purchasedReleaseDeleter;
    public final PurchasedStatusUpdater purchasedStatusUpdater;
    public final BorrowedReleaseDeleter borrowedReleaseDeleter;
    public final FinishedReleaseDeleter finishedReleaseDeleter;
    public final FavoriteReleaseDeleter favoriteReleaseDeleter;
    public final FavoriteReleaseEntryDeleter favoriteReleaseEntryDeleter;
    public final FinishedReleaseEntryDeleter finishedReleaseEntryDeleter;
    public final WishlistReleaseDeleter wishlistReleaseDeleter;
    public final WishlistReleaseEntryDeleter wishlistReleaseEntryDeleter;
    public final ReviewedReleaseDeleter reviewedReleaseDeleter;
    public final RelatedReleaseDeleter relatedReleaseDeleter;

    /**
     * Maps a ReleaseEntity onto the twelve columns of `release` with INSERT OR REPLACE, so storing
     * a release that clashes with an existing row overwrites that row instead of failing. Optional
     * fields bind NULL when absent.
     */
    public final class ReleaseInserter extends EntityInsertionAdapter {
        @Override
        public final String createQuery() {
            return "INSERT OR REPLACE INTO `release` (`release_id`,`title`,`type`,`copyright`,`description`,`language`,`original_title`,`release_date`,`media_available_from`,`url`,`series_id`,`release_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        public ReleaseInserter(RoomDatabase db, int mode) {
            super(db);
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, Object item) {
            ReleaseEntity entity = (ReleaseEntity) item;
            // Id, title and type have no NULL path, unlike columns 4 to 10, so bind expects the
            // entity to supply all three.
            statement.bindString(1, entity.getReleaseId());
            statement.bindString(2, entity.getTitle());
            statement.bindString(3, entity.getType());
            if (entity.getCopyright() == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, entity.getCopyright());
            }
            if (entity.getDescription() == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, entity.getDescription());
            }
            if (entity.getLanguage() == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, entity.getLanguage());
            }
            if (entity.getOriginalTitle() == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, entity.getOriginalTitle());
            }
            converters.getClass();
            // A date is stored as LocalDate.toString(), the ISO-8601 year-month-day text; a
            // missing date stores NULL.
            LocalDate date = entity.getReleaseDate();
            String releaseDate = null;
            if (date != null) {
                releaseDate = date.toString();
            }
            if (releaseDate == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, releaseDate);
            }
            converters.getClass();
            // Turning the availability time into text is left to Converters; a null result stores
            // NULL in column 9.
            String formatOffsetDateTime = Converters.formatOffsetDateTime(entity.getMediaAvailableFrom());
            if (formatOffsetDateTime == null) {
                statement.bindNull(9);
            } else {
                statement.bindString(9, formatOffsetDateTime);
            }
            if (entity.getUrl() == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, entity.getUrl());
            }
            // Series id and release number come from the same optional entry: no entry stores NULL
            // in both columns, and an entry without a number stores NULL only in column 12. For
            // example, an entry with number 3 binds its series id at 11 and 3L at 12.
            SeriesEntryEntity seriesEntry = entity.getSeries();
            if (seriesEntry != null) {
                statement.bindString(11, seriesEntry.getSeriesId());
                Integer releaseNumber = seriesEntry.getReleaseNumber();
                if (releaseNumber == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, releaseNumber.intValue());
                }
            } else {
                statement.bindNull(11);
                statement.bindNull(12);
            }
        }
    }

    /**
     * Every adapter and statement receives the database given here, the same object the callables
     * open their transactions on.
     */
    public ReleaseDao(final RoomDatabase chapterDatabase) {
        super();
        this.database = chapterDatabase;
        this.releaseInserter = new ReleaseInserter(chapterDatabase, 1);
        this.seriesReleaseInserter = new SeriesReleaseInserter(chapterDatabase, 1);
        this.recentReleaseInserter = new RecentReleaseInserter(chapterDatabase, 1);
        this.purchasedReleaseInserter = new PurchasedReleaseInserter(chapterDatabase, 1);
        this.borrowedReleaseInserter = new BorrowedReleaseInserter(chapterDatabase, 1);
        this.finishedReleaseInserter = new FinishedReleaseInserter(chapterDatabase, 1);
        this.favoriteReleaseInserter = new FavoriteReleaseInserter(chapterDatabase, 1);
        this.wishlistReleaseInserter = new WishlistReleaseInserter(chapterDatabase, 1);
        this.reviewedReleaseInserter = new ReviewedReleaseInserter(chapterDatabase, 1);
        this.relatedReleaseInserter = new RelatedReleaseInserter(chapterDatabase, 1);
        this.actorTopReleaseInserter = new ActorTopReleaseInserter(chapterDatabase, 1);
        this.actorTopReleaseDeleter = new ActorTopReleaseDeleter(chapterDatabase);
        this.seriesReleaseDeleter = new SeriesReleaseDeleter(chapterDatabase);
        this.recentReleaseDeleter = new RecentReleaseDeleter(chapterDatabase);
        this.recentReleaseEntryDeleter = new RecentReleaseEntryDeleter(chapterDatabase);
        this.purchasedReleaseDeleter = new PurchasedReleaseDeleter(chapterDatabase);
        this.purchasedStatusUpdater = new PurchasedStatusUpdater(chapterDatabase);
        this.borrowedReleaseDeleter = new BorrowedReleaseDeleter(chapterDatabase);
        // Created without being kept; nothing in this DAO updates the borrowed status.
        new BorrowedStatusUpdater(chapterDatabase);
        this.finishedReleaseDeleter = new FinishedReleaseDeleter(chapterDatabase);
        this.favoriteReleaseDeleter = new FavoriteReleaseDeleter(chapterDatabase);
        this.favoriteReleaseEntryDeleter = new FavoriteReleaseEntryDeleter(chapterDatabase);
        this.finishedReleaseEntryDeleter = new FinishedReleaseEntryDeleter(chapterDatabase);
        this.wishlistReleaseDeleter = new WishlistReleaseDeleter(chapterDatabase);
        this.wishlistReleaseEntryDeleter = new WishlistReleaseEntryDeleter(chapterDatabase);
        this.reviewedReleaseDeleter = new ReviewedReleaseDeleter(chapterDatabase);
        this.relatedReleaseDeleter = new RelatedReleaseDeleter(chapterDatabase);
    }

    @Override
    public final Object clearRecentReleases(String userId, Continuation continuation) {
        DeleteByKeyCallable2 callable = new DeleteByKeyCallable2(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object setPurchased(boolean isPurchased, String userId, String releaseId, Continuation continuation) {
        SetEnabledCallable callable = new SetEnabledCallable(this, isPurchased, releaseId, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertSeriesReleases(ArrayList list, Continuation continuation) {
        BatchInsertCallable callable = new BatchInsertCallable(this, list);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object deleteRecentRelease(String releaseId, String userId, Continuation continuation) {
        DeleteTwoArgsCallable callable = new DeleteTwoArgsCallable(this, releaseId, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getFinishedReleaseIdsInSeries(String releaseId, String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT finished_release.release_id\n        FROM finished_release\n        INNER JOIN `release` ON finished_release.release_id = `release`.release_id\n        WHERE `release`.series_id = (\n            SELECT `release`.series_id \n            FROM `release` \n            WHERE `release`.release_id = ?\n        )\n            AND finished_release.user_id = ?\n        ", 2);
        query.bindString(1, releaseId);
        query.bindString(2, userId);
        // `release` is watched as well because the join and the subquery read it; moving a release
        // to another series re-runs the query.
        String[] tables = {"finished_release", "release"};
        StringListQuery2 callable = new StringListQuery2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getPurchasedReleaseCount(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM purchased_release WHERE user_id = ? AND is_purchased = 1", 1);
        query.bindString(1, userId);
        String[] tables = {"purchased_release"};
        CountAllCallable callable = new CountAllCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object insertActorTopReleases(ArrayList list, Continuation continuation) {
        ReleaseEntityDeleter callable = new ReleaseEntityDeleter(this, list);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object replaceFavoriteReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceFavoriteReleases(this, id, releases, continuation);
    }

    @Override
    public final Object replaceFinishedReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceFinishedReleases(this, id, releases, continuation);
    }

    @Override
    public final Object deleteFavoriteRelease(String releaseId, String userId, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                SharedSQLiteStatement deleter = dao.favoriteReleaseEntryDeleter;
                RoomDatabase db = dao.database;
                // acquire borrows the shared compiled statement; the outer finally hands it back
                // with release even when the delete or the transaction throws.
                SupportSQLiteStatement statement = deleter.acquire();
                statement.bindString(1, releaseId);
                statement.bindString(2, userId);
                Unit result;
                try {
                    // setTransactionSuccessful is reached only after executeUpdateDelete returns,
                    // so a failing delete is rolled back when endTransaction runs.
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        result = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleter.release(statement);
                }
                return result;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow getDownloadedReleaseCount(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT COUNT(*) \n        FROM (\n            SELECT release_id\n            FROM download\n            WHERE user_id = ?\n            GROUP BY release_id\n        )\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"download"};
        CountCallable callable = new CountCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object insertRelease(ReleaseEntity release, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                RoomDatabase db = dao.database;
                // The insert runs between beginTransaction and endTransaction; only a completed
                // insert marks the transaction successful, otherwise endTransaction rolls it back.
                db.beginTransaction();
                try {
                    dao.releaseInserter.insert(release);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object insertReleases(final List list, Continuation continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    releaseInserter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object putRecentRelease(String releaseId, String userId, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.putRecentRelease(this, releaseId, userId, continuation);
    }

    @Override
    public final Object replaceWishlistReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceWishlistReleases(this, id, releases, continuation);
    }

    @Override
    public final Object clearPurchasedReleases(String userId, Continuation continuation) {
        DeleteStringCallable callable = new DeleteStringCallable(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object replaceReviewedReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceReviewedReleases(this, id, releases, continuation);
    }

    @Override
    public final Flow getReviewedReleaseCount(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM reviewed_release WHERE user_id = ?", 1);
        query.bindString(1, userId);
        String[] tables = {"reviewed_release"};
        CountFetcher callable = new CountFetcher(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getReleasesByIds(ArrayList list) {
        StringBuilder builder = new StringBuilder("\n        SELECT `release`.*\n        FROM `release`\n        WHERE `release`.release_id IN (");
        int size = list.size();
        // One placeholder per id in the IN list.
        StringUtil.appendPlaceholders(builder, size);
        // The argument count given to acquire must equal the placeholders appended. Example: ids
        // a, b and c give "IN (?,?,?)" with 3 arguments, bound at positions 1 to 3; an empty list
        // appends none and binds nothing.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").append("\n").append("        ").toString(), size);
        int index = 1;
        // Each element is cast to String as it is bound, so the list must hold only strings.
        for (String releaseId : (ArrayList<String>) list) {
            query.bindString(index, releaseId);
            index++;
        }
        // Only `release` is watched, and Room invalidates by table, so any change to any release
        // re-runs this query, not just changes to the listed ones.
        String[] tables = {"release"};
        ReleaseListCallable callable = new ReleaseListCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object clearRelatedReleases(String releaseId, Continuation continuation) {
        RatingDeleteCallable callable = new RatingDeleteCallable(this, releaseId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getSeriesReleasesWithLimit(int limit, String seriesId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM series_release\n        INNER JOIN `release` ON `release`.release_id = series_release.release_id\n        WHERE series_release.series_id = ?\n        ORDER BY series_release.reference_id\n        LIMIT ?\n        ", 2);
        query.bindString(1, seriesId);
        query.bindLong(2, limit);
        String[] tables = {"series_release", "release"};
        ReleaseListCallable2 callable = new ReleaseListCallable2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object replacePurchasedReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replacePurchasedReleases(this, id, releases, continuation);
    }

    @Override
    public final Object insertFavoriteReleases(List<FavoriteReleaseEntity> entries, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.favoriteReleaseInserter.insert(entries);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow getFinishedReleaseGroupReleases(String userId, String releaseGroupId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM finished_release\n        INNER JOIN `release` ON `release`.release_id = `finished_release`.release_id\n        INNER JOIN release_group_release\n            ON release_group_release.release_group_id = ?\n            AND finished_release.release_id = `release_group_release`.release_id\n        WHERE user_id = ?\n        ", 2);
        query.bindString(1, releaseGroupId);
        query.bindString(2, userId);
        String[] tables = {"finished_release", "release", "release_group_release"};
        ReleaseListCallable3 callable = new ReleaseListCallable3(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object clearBorrowedReleases(String userId, Continuation continuation) {
        DeleteByIdCall callable = new DeleteByIdCall(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getReleaseGroupReleases(String releaseGroupId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM release_group_release\n        INNER JOIN `release` ON `release`.release_id = release_group_release.release_id\n        WHERE release_group_release.release_group_id = ?\n        ORDER BY release_group_release.reference_id\n        ", 1);
        query.bindString(1, releaseGroupId);
        String[] tables = {"release_group_release", "release"};
        ReleaseListFetcher callable = new ReleaseListFetcher(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object insertBorrowedReleases(List<BorrowedReleaseEntity> entries, Continuation<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                List ids;
                try {
                    ids = dao.borrowedReleaseInserter.insertAndReturnIdsList(entries);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return ids;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow getBorrowedReleaseCount(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM borrowed_release WHERE user_id = ? AND is_borrowed = 1", 1);
        query.bindString(1, userId);
        String[] tables = {"borrowed_release"};
        CountQueryCallable callable = new CountQueryCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object clearFinishedReleases(String userId, Continuation continuation) {
        DeleteByIdCall2 callable = new DeleteByIdCall2(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getReleaseTitle(String releaseId, Continuation<? super String> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `release`.title FROM `release` WHERE `release`.release_id = ?", 1);
        query.bindString(1, releaseId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = ReleaseDao.this.database;
                RoomSQLiteQuery statement = query;
                Cursor cursor = DBUtil.query(db, statement, false);
                try {
                    // No matching row and a NULL title both give null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    @Override
    public final Object insertWishlistReleases(ArrayList list, Continuation continuation) {
        LibraryInsertTask callable = new LibraryInsertTask(this, list);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getUserReleaseGroupReleases(String releaseGroupId, String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM release_group_release\n        INNER JOIN user_release_group \n            ON release_group_release.release_group_id = user_release_group.release_group_id\n        INNER JOIN `release` ON `release`.release_id = release_group_release.release_id\n        LEFT JOIN pending_removal_user_group_release \n            ON pending_removal_user_group_release.release_id = `release`.release_id \n            AND pending_removal_user_group_release.user_release_group_id = \n                release_group_release.release_group_id   \n        WHERE user_release_group.user_id = ? \n            AND release_group_release.release_group_id = ? \n            AND pending_removal_user_group_release.release_id is NULL\n        ORDER BY release_group_release.reference_id\n        ", 2);
        query.bindString(1, userId);
        query.bindString(2, releaseGroupId);
        // All four tables are watched, so marking or clearing a pending removal re-runs the query
        // and the release disappears or comes back.
        String[] tables = {"release_group_release", "user_release_group", "release", "pending_removal_user_group_release"};
        ReleaseListLoader callable = new ReleaseListLoader(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object insertRecentRelease(RecentReleaseEntity entry, Continuation continuation) {
        EntityInsertCallable callable = new EntityInsertCallable(this, entry);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object replaceBorrowedReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceBorrowedReleases(this, id, releases, continuation);
    }

    @Override
    public final Object insertReviewedReleases(List list, Continuation continuation) {
        LibraryUpsertTask callable = new LibraryUpsertTask(this, list);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Unlike the other writes, this one goes through x1.z_2.a with a block rather than CoroutinesRoom.c
     * with a Callable.
     */
    @Override
    public final Object applyReleaseTransaction(String first, String second, Continuation continuation) {
        // Whatever the block does runs inside withTransaction, so its steps commit or roll back
        // together; the block holds the DAO and both strings.
        ObserveListenerAdapter block = new ObserveListenerAdapter(this, first, second);
        return RoomDatabaseKt.withTransaction(database, block, continuation);
    }

    @Override
    public final Flow isFavoriteRelease(String releaseId, String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM favorite_release \n            WHERE favorite_release.release_id = ? AND favorite_release.user_id = ?\n        )\n        ", 2);
        query.bindString(1, releaseId);
        query.bindString(2, userId);
        String[] tables = {"favorite_release"};
        LibraryBooleanQuery callable = new LibraryBooleanQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object getReleaseSeriesId(String releaseId, Continuation<? super String> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `release`.series_id FROM `release` WHERE `release`.release_id = ?", 1);
        query.bindString(1, releaseId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                RoomDatabase db = ReleaseDao.this.database;
                RoomSQLiteQuery statement = query;
                Cursor cursor = DBUtil.query(db, statement, false);
                try {
                    // null when no release has that id or its series_id is NULL, so an unknown
                    // release and a release outside any series look the same.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
    }

    @Override
    public final Object insertReleaseBatch(ArrayList list, Continuation continuation) {
        ReleaseInsertTask callable = new ReleaseInsertTask(this, list);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object deleteWishlistRelease(String first, String second, Continuation continuation) {
        ExecuteUpdateCallable callable = new ExecuteUpdateCallable(this, first, second);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getReleaseSeriesInfo(String releaseId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT series_id, release_number\n        FROM `release` \n        WHERE `release`.release_id = ?\n        ", 1);
        query.bindString(1, releaseId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        ReferenceLookupQuery callable = new ReferenceLookupQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object clearActorTopReleases(String actorId, Continuation continuation) {
        DeleteByIdTask callable = new DeleteByIdTask(this, actorId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object replaceWishlistReleaseIds(String id, ArrayList list, Continuation continuation) {
        return SyncApi.DefaultImpls.replaceWishlistReleaseIds(this, id, list, continuation);
    }

    @Override
    public final Object getUserReleaseGroupReleaseIds(String userId, String releaseGroupId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT release_group_release.release_id\n        FROM release_group_release\n        INNER JOIN user_release_group \n            ON user_release_group.release_group_id = release_group_release.release_group_id\n            AND user_release_group.user_id = ?\n            AND user_release_group.release_group_id = ?\n        LEFT JOIN pending_removal_user_group_release\n            ON pending_removal_user_group_release.release_id = release_group_release.release_id \n            AND pending_removal_user_group_release.user_release_group_id =\n                release_group_release.release_group_id\n        WHERE pending_removal_user_group_release.release_id is NULL\n        ORDER BY release_group_release.reference_id\n        ", 2);
        query.bindString(1, userId);
        query.bindString(2, releaseGroupId);
        CancellationSignal signal = new CancellationSignal();
        IdListQuery callable = new IdListQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Flow getPurchasedReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM purchased_release\n        INNER JOIN `release` ON `release`.release_id = purchased_release.release_id\n        WHERE purchased_release.user_id = ? AND is_purchased = 1\n        ORDER BY purchased_release.reference_id\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"purchased_release", "release"};
        ReleaseListQuery2 callable = new ReleaseListQuery2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getBorrowedReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM borrowed_release\n        INNER JOIN `release` ON `release`.release_id = borrowed_release.release_id\n        WHERE borrowed_release.user_id = ? AND is_borrowed = 1\n        ORDER BY borrowed_release.reference_id\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"borrowed_release", "release"};
        ReleaseListQuery3 callable = new ReleaseListQuery3(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getWishlistReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM wishlist_release\n        INNER JOIN `release` ON `release`.release_id = wishlist_release.release_id\n        WHERE wishlist_release.user_id = ?\n        ORDER BY wishlist_release.reference_id\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"wishlist_release", "release"};
        ReleaseListQuery4 callable = new ReleaseListQuery4(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getReviewedReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM reviewed_release\n        INNER JOIN `release` ON `release`.release_id = reviewed_release.release_id\n        WHERE reviewed_release.user_id = ?\n        ORDER BY reviewed_release.reference_id\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"reviewed_release", "release"};
        ReleaseListQuery5 callable = new ReleaseListQuery5(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getFinishedReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM finished_release\n        INNER JOIN `release` ON `release`.release_id = finished_release.release_id\n        WHERE finished_release.user_id = ?\n        ORDER BY finished_release.reference_id\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"finished_release", "release"};
        ReleaseListQueryAll callable = new ReleaseListQueryAll(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getFinishedActorTopReleaseIds(String releaseId, String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT finished_release.release_id\n        FROM `release`\n        INNER JOIN release_actor ON release_actor.release_id = `release`.release_id\n        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n        INNER JOIN finished_release ON finished_release.release_id = actor_top_release.release_id\n        WHERE finished_release.user_id = ? AND `release`.release_id = ?\n        ", 2);
        query.bindString(1, userId);
        query.bindString(2, releaseId);
        String[] tables = {"release", "release_actor", "actor_top_release", "finished_release"};
        StringListQueryCallable callable = new StringListQueryCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object clearFavoriteReleases(String userId, Continuation continuation) {
        DeleteByIdCall22 callable = new DeleteByIdCall22(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getSeriesReleaseByNumber(int releaseNumber, String seriesId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM `release`\n        WHERE `release`.series_id = ? AND release_number = ?\n        ", 2);
        query.bindString(1, seriesId);
        query.bindLong(2, releaseNumber);
        String[] tables = {"release"};
        ReleaseDetailQuery callable = new ReleaseDetailQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getSeriesReleasesOfRelease(String releaseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM series_release\n        INNER JOIN `release` ON `release`.release_id = series_release.release_id\n        WHERE `release`.series_id = (\n            SELECT `release`.series_id \n            FROM `release` \n            WHERE `release`.release_id = ?\n        )\n        ORDER BY series_release.reference_id\n        ", 1);
        query.bindString(1, releaseId);
        String[] tables = {"series_release", "release"};
        ReleaseListQueryCallable callable = new ReleaseListQueryCallable(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object insertPurchasedReleases(List<PurchasedReleaseEntity> entries, Continuation<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                List ids;
                try {
                    ids = dao.purchasedReleaseInserter.insertAndReturnIdsList(entries);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                return ids;
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Same EXISTS check as isFavoriteRelease, but placeholders are user then release. The answer
     * arrives once through the continuation, with a fresh CancellationSignal, instead of as
     * Flow.
     */
    @Override
    public final Object isReleaseFavorite(String userId, String releaseId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM favorite_release \n            WHERE favorite_release.user_id = ? AND favorite_release.release_id = ?\n        )\n        ", 2);
        query.bindString(1, userId);
        query.bindString(2, releaseId);
        CancellationSignal signal = new CancellationSignal();
        ExistsQuery3 callable = new ExistsQuery3(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object clearWishlistReleases(String userId, Continuation continuation) {
        DeleteByKeyCallable3 callable = new DeleteByKeyCallable3(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getActorTopReleases(String actorId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM actor_top_release\n        INNER JOIN `release` ON `release`.release_id = actor_top_release.release_id\n        WHERE actor_top_release.actor_id = ?\n        ORDER BY actor_top_release.reference_id\n        ", 1);
        query.bindString(1, actorId);
        String[] tables = {"actor_top_release", "release"};
        ReleaseListQueryCallable2 callable = new ReleaseListQueryCallable2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getFavoriteReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM favorite_release\n        INNER JOIN `release` ON `release`.release_id = favorite_release.release_id\n        WHERE favorite_release.user_id = ?\n        ORDER BY favorite_release.reference_id\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"favorite_release", "release"};
        ReleasesQuery callable = new ReleasesQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getDownloadedReleases(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM download\n        INNER JOIN `release`\n            ON `release`.release_id = download.release_id\n        WHERE download.user_id = ?\n        GROUP BY download.release_id\n        ORDER BY download.added_at DESC\n        ", 1);
        query.bindString(1, userId);
        String[] tables = {"download", "release"};
        ReleasesQuery2 callable = new ReleasesQuery2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getActorTopReleasesOfRelease(String releaseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT `release`.*, actor_top_release.actor_id\n        FROM release_actor\n        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n        INNER JOIN `release` ON `release`.release_id = actor_top_release.release_id\n        WHERE release_actor.release_id = ?\n        ORDER BY actor_top_release.reference_id\n        ", 1);
        query.bindString(1, releaseId);
        String[] tables = {"release_actor", "actor_top_release", "release"};
        ReleaseListCallable4 callable = new ReleaseListCallable4(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getFinishedReleaseCount(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM finished_release WHERE user_id = ?", 1);
        query.bindString(1, userId);
        String[] tables = {"finished_release"};
        ReleaseCountQuery callable = new ReleaseCountQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object replaceRecentReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceRecentReleases(this, id, releases, continuation);
    }

    @Override
    public final Object getTrackReleaseId(String trackId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT release_id FROM track WHERE track_id = ?", 1);
        query.bindString(1, trackId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        LibraryStringQuery callable = new LibraryStringQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object insertRelatedReleases(ArrayList list, Continuation continuation) {
        ReleaseDeleter callable = new ReleaseDeleter(this, list);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow getFavoriteReleaseCount(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM favorite_release WHERE favorite_release.user_id = ?", 1);
        query.bindString(1, userId);
        String[] tables = {"favorite_release"};
        FavoriteReleaseCountQuery callable = new FavoriteReleaseCountQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getSeriesReleases(String seriesId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM series_release\n        INNER JOIN `release` ON `release`.release_id = series_release.release_id\n        WHERE series_release.series_id = ?\n        ORDER BY series_release.reference_id\n        ", 1);
        query.bindString(1, seriesId);
        String[] tables = {"series_release", "release"};
        ReleaseListQueryCallable2 callable = new ReleaseListQueryCallable2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object replaceSeriesReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceSeriesReleases(this, id, releases, continuation);
    }

    @Override
    public final Object replaceActorTopReleases(String id, List list, Continuation continuation) {
        return SyncApi.DefaultImpls.replaceActorTopReleases(this, id, list, continuation);
    }

    @Override
    public final Object replaceRelatedReleases(String id, List<ReleaseEntity> releases, Continuation<? super Unit> continuation) {
        return SyncApi.DefaultImpls.replaceRelatedReleases(this, id, releases, continuation);
    }

    @Override
    public final Object clearReviewedReleases(String userId, Continuation continuation) {
        DeleteByIdCallable6 callable = new DeleteByIdCallable6(this, userId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object clearSeriesReleases(String seriesId, Continuation continuation) {
        // Hands the series id to a callable run as a write through CoroutinesRoom.execute.
        DeleteByIdCallable4 callable = new DeleteByIdCallable4(this, seriesId);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow isWishlistRelease(String releaseId, String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM wishlist_release \n            WHERE wishlist_release.release_id = ? AND wishlist_release.user_id = ?\n        )\n        ", 2);
        query.bindString(1, releaseId);
        query.bindString(2, userId);
        String[] tables = {"wishlist_release"};
        LibraryExistsQuery callable = new LibraryExistsQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getRelatedReleases(String releaseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM related_release\n        INNER JOIN `release` ON `release`.release_id = related_release.related_release_id\n        WHERE related_release.release_id = ?\n        ORDER BY related_release.reference_id\n        ", 1);
        query.bindString(1, releaseId);
        String[] tables = {"related_release", "release"};
        ReleasesQuery callable = new ReleasesQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object storeReleases(String id, List list, Continuation continuation) {
        // The new FinishedReleaseDeleter carries the ids and the user id; its call deletes that
        // user's finished_release rows whose release id is in the list, in one transaction.
        // Example: ids a and b give "IN (?,?) AND user_id = ?" with a, b and the user at positions
        // 1 to 3; an empty list gives "IN ()", which SQLite accepts and which deletes nothing.
        FinishedReleaseDeleter callable = new FinishedReleaseDeleter(this, list, id);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow isFinishedRelease(String releaseId, String userId) {
        // Same check as isWishlistRelease but on finished_release; the query returns a single row
        // holding 1 or 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM finished_release \n            WHERE finished_release.release_id = ? AND finished_release.user_id = ?\n            LIMIT 1\n        )\n        ", 2);
        query.bindString(1, releaseId);
        query.bindString(2, userId);
        String[] tables = {"finished_release"};
        LibraryExistsQuery callable = new LibraryExistsQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Flow getRelease(String releaseId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT `release`.*\n        FROM `release`\n        WHERE `release`.release_id = ?\n        ", 1);
        query.bindString(1, releaseId);
        String[] tables = {"release"};
        ReleaseByIdQuery callable = new ReleaseByIdQuery(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object getReleaseType(String releaseId, Continuation continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `release`.type FROM `release` WHERE `release`.release_id = ?", 1);
        query.bindString(1, releaseId);
        CancellationSignal signal = DBUtil.createCancellationSignal();
        LibraryStringQuery callable = new LibraryStringQuery(this, query);
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object deleteFinishedRelease(String first, String second, Continuation continuation) {
        DeleteReleaseCallable callable = new DeleteReleaseCallable(this, first, second);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertFinishedReleases(List<FinishedReleaseEntity> entries, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                RoomDatabase db = dao.database;
                db.beginTransaction();
                try {
                    dao.finishedReleaseInserter.insert(entries);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow getFinishedReleaseIds(String userId, List list) {
        StringBuilder builder = new StringBuilder("\n        SELECT finished_release.release_id\n        FROM finished_release\n        WHERE finished_release.user_id = ? AND finished_release.release_id IN (");
        int size = list.size();
        // One placeholder per id in the IN list; the user id takes the first slot.
        StringUtil.appendPlaceholders(builder, size);
        // The user id takes position 1, so acquire gets size + 1 arguments. Example: ids a and b
        // give "IN (?,?)" with 3 arguments: the user at 1, a at 2, b at 3; an empty list binds
        // only the user and matches no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").append("\n").append("        ").toString(), size + 1);
        query.bindString(1, userId);
        int index = 2;
        for (String releaseId : (List<String>) list) {
            query.bindString(index, releaseId);
            index++;
        }
        // Only finished_release is watched, since the query reads no other table.
        String[] tables = {"finished_release"};
        StringListQuery2 callable = new StringListQuery2(this, query);
        return CoroutinesRoom.createFlow(database, false, tables, callable);
    }

    @Override
    public final Object replaceFinishedReleaseIds(String id, ArrayList list, Continuation continuation) {
        return SyncApi.DefaultImpls.replaceFinishedReleaseIds(this, id, list, continuation);
    }
}
