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
import ui.FavoriteStateContinuation;
import app.util2.CommonUtils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Most writes wrap their work in a Callable and hand it to x1.f_2.c with the caller's
 * continuation. Every query that returns ug.z0_2 passes x1.f_2.a the names of all tables its SQL
 * reads, including tables that appear only in joins or subqueries. Single-value lookups that take
 * a continuation go through x1.f_2.b with a CancellationSignal.
 */
public final class ReleaseDao implements SyncApi {
    public final CommonUtils commonUtils = new CommonUtils();
    public final x1.x_2 database;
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
     * Binds one ReleaseEntity into the twelve release columns. INSERT OR REPLACE means a row that
     * conflicts on a unique key is replaced whole. Any field left null here therefore overwrites
     * whatever that column held before.
     */
    public final class ReleaseInserter extends x1.i_2 {
        @Override
        public final String b() {
            return "INSERT OR REPLACE INTO `release` (`release_id`,`title`,`type`,`copyright`,`description`,`language`,`original_title`,`release_date`,`media_available_from`,`url`,`series_id`,`release_number`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        public ReleaseInserter(x1.x_2 db, int mode) {
            super(db, mode);
        }

        @Override
        public final void d(b2.f_2 statement, Object item) {
            ReleaseEntity entity = (ReleaseEntity) item;
            statement.l(1, entity.releaseId);
            statement.l(2, entity.title);
            statement.l(3, entity.type);
            if (entity.copyright == null) {
                statement.a0(4);
            } else {
                statement.l(4, entity.copyright);
            }
            if (entity.description == null) {
                statement.a0(5);
            } else {
                statement.l(5, entity.description);
            }
            if (entity.language == null) {
                statement.a0(6);
            } else {
                statement.l(6, entity.language);
            }
            if (entity.originalTitle == null) {
                statement.a0(7);
            } else {
                statement.l(7, entity.originalTitle);
            }
            commonUtils.getClass();
            // LocalDate.toString gives ISO-8601 yyyy-MM-dd text, so four-digit-year dates stored
            // this way also sort correctly as plain strings.
            LocalDate date = entity.releaseDate;
            String releaseDate = null;
            if (date != null) {
                releaseDate = date.toString();
            }
            if (releaseDate == null) {
                statement.a0(8);
            } else {
                statement.l(8, releaseDate);
            }
            commonUtils.getClass();
            // Column 9 follows whatever formatOffsetDateTime returns. A null result takes a0, like
            // the other absent values.
            String formatOffsetDateTime = CommonUtils.formatOffsetDateTime(entity.mediaAvailableFrom);
            if (formatOffsetDateTime == null) {
                statement.a0(9);
            } else {
                statement.l(9, formatOffsetDateTime);
            }
            if (entity.url == null) {
                statement.a0(10);
            } else {
                statement.l(10, entity.url);
            }
            // With no series, both 11 and 12 take a0. With a series but no releaseNumber, only 12
            // does. The number is bound through B as an int.
            SeriesEntryEntity seriesEntry = entity.series;
            if (seriesEntry != null) {
                statement.l(11, seriesEntry.seriesId);
                Integer releaseNumber = seriesEntry.releaseNumber;
                if (releaseNumber == null) {
                    statement.a0(12);
                } else {
                    statement.B(12, releaseNumber.intValue());
                }
            } else {
                statement.a0(11);
                statement.a0(12);
            }
        }
    }

    /**
     * Builds every inserter, deleter and updater once, all on the same database. Each inserter is
     * given mode 1.
     */
    public ReleaseDao(final x1.x_2 chapterDatabase) {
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
    public final Object clearRecentReleases(String userId, ClearRecentReleasesContinuation continuation) {
        ClearRecentReleasesCallable callable = new ClearRecentReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * The callable receives flag, release id, user id. That is the placeholder order of
     * PurchasedStatusUpdater, not the order of this method's own parameters.
     */
    @Override
    public final Object setPurchased(boolean isPurchased, String userId, String releaseId, zf.d_2 continuation) {
        SetPurchasedCallable callable = new SetPurchasedCallable(this, isPurchased, releaseId, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object insertSeriesReleases(ArrayList list, SeriesReleasesUpdateContinuation continuation) {
        InsertSeriesReleasesCallable callable = new InsertSeriesReleasesCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    public final Object deleteRecentRelease(String releaseId, String userId, RecentReleaseUpdateContinuation continuation) {
        DeleteRecentReleaseCallable callable = new DeleteRecentReleaseCallable(this, releaseId, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * The subquery looks up the series of releaseId. An unknown id, or a release whose series_id
     * is NULL, yields no rows, because "= NULL" never matches in SQL.
     */
    @Override
    public final ug.z0_2 getFinishedReleaseIdsInSeries(String releaseId, String userId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT finished_release.release_id\n        FROM finished_release\n        INNER JOIN `release` ON finished_release.release_id = `release`.release_id\n        WHERE `release`.series_id = (\n            SELECT `release`.series_id \n            FROM `release` \n            WHERE `release`.release_id = ?\n        )\n            AND finished_release.user_id = ?\n        ");
        query.l(1, releaseId);
        query.l(2, userId);
        String[] tables = {"finished_release", "release"};
        FinishedSeriesReleaseIdsCallable callable = new FinishedSeriesReleaseIdsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * Only rows with is_purchased = 1 are counted. Rows kept with 0 stay in the table but add
     * nothing.
     */
    @Override
    public final ug.z0_2 getPurchasedReleaseCount(String userId) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT COUNT(*) FROM purchased_release WHERE user_id = ? AND is_purchased = 1");
        query.l(1, userId);
        String[] tables = {"purchased_release"};
        PurchasedReleaseCountCallable callable = new PurchasedReleaseCountCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object insertActorTopReleases(ArrayList list, ActorTopReleasesUpdateContinuation continuation) {
        InsertActorTopReleasesCallable callable = new InsertActorTopReleasesCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * The replace methods do no SQL here. Each delegates to SyncApi.DefaultImpls and passes this
     * DAO as the last argument.
     */
    @Override
    public final Object replaceFavoriteReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceFavoriteReleases(id, releases, continuation, this);
    }

    @Override
    public final Object replaceFinishedReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceFinishedReleases(id, releases, continuation, this);
    }

    /**
     * Deletes a single favorite for one release and one user. If no such pair is stored, nothing
     * is deleted and the result is the same.
     */
    @Override
    public final Object deleteFavoriteRelease(String releaseId, String userId, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                x1.d0_2 deleter = dao.favoriteReleaseEntryDeleter;
                x1.x_2 db = dao.database;
                b2.f_2 statement = deleter.a();
                // Release binds before user, matching the placeholder order in
                // FavoriteReleaseEntryDeleter.
                statement.l(1, releaseId);
                statement.l(2, userId);
                uf.x_2 result;
                try {
                    db.c();
                    try {
                        // p is reached only when n returns normally. k runs in the inner finally
                        // either way.
                        statement.n();
                        db.p();
                        result = uf.x_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    // c(statement) sits in the outer finally, so the statement taken from a() is
                    // handed back even if n, c, p or k throws.
                    deleter.c(statement);
                }
                return result;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    /**
     * The inner GROUP BY leaves one row per release, so repeated downloads of one release count
     * once. For example, 3 download rows covering 2 releases give a count of 2.
     */
    @Override
    public final ug.z0_2 getDownloadedReleaseCount(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT COUNT(*) \n        FROM (\n            SELECT release_id\n            FROM download\n            WHERE user_id = ?\n            GROUP BY release_id\n        )\n        ");
        query.l(1, userId);
        String[] tables = {"download"};
        DownloadedReleaseCountCallable callable = new DownloadedReleaseCountCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * e and p share one try. If e throws, p is skipped and k still runs from the finally.
     */
    @Override
    public final Object insertRelease(ReleaseEntity release, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                x1.x_2 db = dao.database;
                db.c();
                try {
                    dao.releaseInserter.e(release);
                    db.p();
                    return uf.x_2.a;
                } finally {
                    db.k();
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object insertReleases(List list, bg.c_2 continuation) {
        InsertReleasesCallable callable = new InsertReleasesCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object replaceWishlistReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceWishlistReleases(id, releases, continuation, this);
    }

    @Override
    public final Object clearPurchasedReleases(String userId, ClearPurchasedReleasesContinuation continuation) {
        ClearPurchasedReleasesCallable callable = new ClearPurchasedReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object replaceReviewedReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceReviewedReleases(id, releases, continuation, this);
    }

    @Override
    public final ug.z0_2 getReviewedReleaseCount(String userId) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT COUNT(*) FROM reviewed_release WHERE user_id = ?");
        query.l(1, userId);
        String[] tables = {"reviewed_release"};
        ReviewedReleaseCountCallable callable = new ReviewedReleaseCountCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getReleasesByIds(ArrayList list) {
        StringBuilder builder = a6.e0_2.a("\n        SELECT `release`.*\n        FROM `release`\n        WHERE `release`.release_id IN (");
        // The argument count given to g equals size, and ids bind at 1..size in list order. For
        // example, 3 ids bind at 1, 2 and 3.
        int size = list.size();
        // One placeholder per id in the IN list.
        z1.c_2.a(builder, size);
        x1.b0_2 query = x1.b0_2.g(size, builder.append(")").append("\n").append("        ").toString());
        int index = 1;
        // The unchecked cast assumes every element is a String. Any other element throws
        // ClassCastException here, before the query runs.
        for (String releaseId : (ArrayList<String>) list) {
            query.l(index, releaseId);
            index++;
        }
        String[] tables = {"release"};
        ReleasesByIdsCallable callable = new ReleasesByIdsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object clearRelatedReleases(String releaseId, RelatedReleasesUpdateContinuation continuation) {
        ClearRelatedReleasesCallable callable = new ClearRelatedReleasesCallable(this, releaseId);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * limit binds as an integer to LIMIT, and SQLite treats a negative LIMIT as no limit. Rows
     * come in series_release.reference_id order.
     */
    @Override
    public final ug.z0_2 getSeriesReleasesWithLimit(int limit, String seriesId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT `release`.*\n        FROM series_release\n        INNER JOIN `release` ON `release`.release_id = series_release.release_id\n        WHERE series_release.series_id = ?\n        ORDER BY series_release.reference_id\n        LIMIT ?\n        ");
        query.l(1, seriesId);
        query.B(2, limit);
        String[] tables = {"series_release", "release"};
        LimitedSeriesReleasesCallable callable = new LimitedSeriesReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object replacePurchasedReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replacePurchasedReleases(id, releases, continuation, this);
    }

    /**
     * The inserter uses INSERT OR IGNORE, so entries that hit a uniqueness conflict are skipped
     * instead of failing the batch. p follows only if f returns normally.
     */
    @Override
    public final Object insertFavoriteReleases(List<FavoriteReleaseEntity> entries, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                x1.x_2 db = dao.database;
                db.c();
                try {
                    dao.favoriteReleaseInserter.f(entries);
                    db.p();
                    return uf.x_2.a;
                } finally {
                    db.k();
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    /**
     * releaseGroupId binds first because its placeholder sits in the JOIN condition, ahead of the
     * user placeholder in WHERE.
     */
    @Override
    public final ug.z0_2 getFinishedReleaseGroupReleases(String userId, String releaseGroupId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT `release`.*\n        FROM finished_release\n        INNER JOIN `release` ON `release`.release_id = `finished_release`.release_id\n        INNER JOIN release_group_release\n            ON release_group_release.release_group_id = ?\n            AND finished_release.release_id = `release_group_release`.release_id\n        WHERE user_id = ?\n        ");
        query.l(1, releaseGroupId);
        query.l(2, userId);
        String[] tables = {"finished_release", "release", "release_group_release"};
        FinishedReleaseGroupReleasesCallable callable = new FinishedReleaseGroupReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object clearBorrowedReleases(String userId, ClearBorrowedReleasesContinuation continuation) {
        ClearBorrowedReleasesCallable callable = new ClearBorrowedReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final ug.z0_2 getReleaseGroupReleases(String releaseGroupId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM release_group_release\n        INNER JOIN `release` ON `release`.release_id = release_group_release.release_id\n        WHERE release_group_release.release_group_id = ?\n        ORDER BY release_group_release.reference_id\n        ");
        query.l(1, releaseGroupId);
        String[] tables = {"release_group_release", "release"};
        ReleaseGroupReleasesCallable callable = new ReleaseGroupReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * The ids from g are returned only if g and p both complete. If either throws, k still runs
     * and the exception propagates instead of a result.
     */
    @Override
    public final Object insertBorrowedReleases(List<BorrowedReleaseEntity> entries, zf.d_2<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                x1.x_2 db = dao.database;
                db.c();
                wf.b_2 ids;
                try {
                    ids = dao.borrowedReleaseInserter.g(entries);
                    db.p();
                } finally {
                    db.k();
                }
                return ids;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    /**
     * Only rows with is_borrowed = 1 are counted.
     */
    @Override
    public final ug.z0_2 getBorrowedReleaseCount(String userId) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT COUNT(*) FROM borrowed_release WHERE user_id = ? AND is_borrowed = 1");
        query.l(1, userId);
        String[] tables = {"borrowed_release"};
        BorrowedReleaseCountCallable callable = new BorrowedReleaseCountCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object clearFinishedReleases(String userId, ClearFinishedReleasesContinuation continuation) {
        ClearFinishedReleasesCallable callable = new ClearFinishedReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * Returns null both for an unknown release and for a stored NULL title. The caller cannot tell
     * these two cases apart.
     */
    @Override
    public final Object getReleaseTitle(String releaseId, zf.d_2<? super String> continuation) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT `release`.title FROM `release` WHERE `release`.release_id = ?");
        CancellationSignal signal = QueryBinder.bindAndCreateSignal(query, 1, releaseId);
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                x1.x_2 db = ReleaseDao.this.database;
                x1.b0_2 statement = query;
                Cursor cursor = z1.b_2.b(db, statement, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    // The cursor is closed in the finally before s(), whether or not the read
                    // throws.
                    cursor.close();
                    statement.s();
                }
            }
        };
        return x1.f_2.b(this.database, signal, callable, continuation);
    }

    @Override
    public final Object insertWishlistReleases(ArrayList list, WishlistReleasesUpdateContinuation continuation) {
        InsertWishlistReleasesCallable callable = new InsertWishlistReleasesCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * The LEFT JOIN with "IS NULL" drops any release that has a pending_removal_user_group_release
     * row for this group. The user binds before the group, in placeholder order.
     */
    @Override
    public final ug.z0_2 getUserReleaseGroupReleases(String releaseGroupId, String userId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT `release`.*\n        FROM release_group_release\n        INNER JOIN user_release_group \n            ON release_group_release.release_group_id = user_release_group.release_group_id\n        INNER JOIN `release` ON `release`.release_id = release_group_release.release_id\n        LEFT JOIN pending_removal_user_group_release \n            ON pending_removal_user_group_release.release_id = `release`.release_id \n            AND pending_removal_user_group_release.user_release_group_id = \n                release_group_release.release_group_id   \n        WHERE user_release_group.user_id = ? \n            AND release_group_release.release_group_id = ? \n            AND pending_removal_user_group_release.release_id is NULL\n        ORDER BY release_group_release.reference_id\n        ");
        query.l(1, userId);
        query.l(2, releaseGroupId);
        String[] tables = {"release_group_release", "user_release_group", "release", "pending_removal_user_group_release"};
        UserReleaseGroupReleasesCallable callable = new UserReleaseGroupReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object insertRecentRelease(RecentReleaseEntity entry, RecentReleaseUpdateContinuation continuation) {
        InsertRecentReleaseCallable callable = new InsertRecentReleaseCallable(this, entry);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object replaceBorrowedReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceBorrowedReleases(id, releases, continuation, this);
    }

    @Override
    public final Object insertReviewedReleases(List list, bg.c_2 continuation) {
        InsertReviewedReleasesCallable callable = new InsertReviewedReleasesCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * Unlike the other writes, this one goes through x1.z_2.a with a block rather than x1.f_2.c
     * with a Callable.
     */
    @Override
    public final Object applyReleaseTransaction(String first, String second, bg.c_2 continuation) {
        ReleaseTransactionBlock block = new ReleaseTransactionBlock(this, first, second);
        return x1.z_2.a(database, block, continuation);
    }

    /**
     * Placeholders are release then user, the reverse of isReleaseFavorite. Each method binds in
     * its own SQL's order.
     */
    @Override
    public final ug.z0_2 isFavoriteRelease(String releaseId, String userId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM favorite_release \n            WHERE favorite_release.release_id = ? AND favorite_release.user_id = ?\n        )\n        ");
        query.l(1, releaseId);
        query.l(2, userId);
        String[] tables = {"favorite_release"};
        FavoriteReleaseExistsCallable callable = new FavoriteReleaseExistsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * Returns null for an unknown release and also for a release with no series.
     */
    @Override
    public final Object getReleaseSeriesId(String releaseId, zf.d_2<? super String> continuation) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT `release`.series_id FROM `release` WHERE `release`.release_id = ?");
        CancellationSignal signal = QueryBinder.bindAndCreateSignal(query, 1, releaseId);
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                x1.x_2 db = ReleaseDao.this.database;
                x1.b0_2 statement = query;
                Cursor cursor = z1.b_2.b(db, statement, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
                } finally {
                    cursor.close();
                    statement.s();
                }
            }
        };
        return x1.f_2.b(this.database, signal, callable, continuation);
    }

    @Override
    public final Object insertReleaseBatch(List list, bg.c_2 continuation) {
        InsertReleaseBatchCallable callable = new InsertReleaseBatchCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object deleteWishlistRelease(String first, String second, bg.c_2 continuation) {
        DeleteWishlistReleaseCallable callable = new DeleteWishlistReleaseCallable(this, first, second);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * Both values come from one release row. An unknown id matches no row at all.
     */
    @Override
    public final Object getReleaseSeriesInfo(String releaseId, ReleaseSeriesInfoContinuation continuation) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT series_id, release_number\n        FROM `release` \n        WHERE `release`.release_id = ?\n        ");
        CancellationSignal signal = QueryBinder.bindAndCreateSignal(query, 1, releaseId);
        ReleaseSeriesInfoCallable callable = new ReleaseSeriesInfoCallable(this, query);
        return x1.f_2.b(database, signal, callable, continuation);
    }

    @Override
    public final Object clearActorTopReleases(String actorId, ActorTopReleasesUpdateContinuation continuation) {
        ClearActorTopReleasesCallable callable = new ClearActorTopReleasesCallable(this, actorId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object replaceDownloadedReleases(String id, ArrayList list, zf.d_2 continuation) {
        return SyncApi.DefaultImpls.replaceDownloadedReleases(id, list, continuation, this);
    }

    /**
     * The user and group filters sit in the INNER JOIN's ON clause, and binding follows that
     * order: user, then group. Releases pending removal are excluded, as in
     * getUserReleaseGroupReleases.
     */
    @Override
    public final Object getUserReleaseGroupReleaseIds(String userId, String releaseGroupId, bg.c_2 continuation) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT release_group_release.release_id\n        FROM release_group_release\n        INNER JOIN user_release_group \n            ON user_release_group.release_group_id = release_group_release.release_group_id\n            AND user_release_group.user_id = ?\n            AND user_release_group.release_group_id = ?\n        LEFT JOIN pending_removal_user_group_release\n            ON pending_removal_user_group_release.release_id = release_group_release.release_id \n            AND pending_removal_user_group_release.user_release_group_id =\n                release_group_release.release_group_id\n        WHERE pending_removal_user_group_release.release_id is NULL\n        ORDER BY release_group_release.reference_id\n        ");
        query.l(1, userId);
        query.l(2, releaseGroupId);
        CancellationSignal signal = new CancellationSignal();
        UserReleaseGroupReleaseIdsCallable callable = new UserReleaseGroupReleaseIdsCallable(this, query);
        return x1.f_2.b(database, signal, callable, continuation);
    }

    /**
     * Entries with is_purchased = 0 stay stored but are left out. Order follows
     * purchased_release.reference_id.
     */
    @Override
    public final ug.z0_2 getPurchasedReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM purchased_release\n        INNER JOIN `release` ON `release`.release_id = purchased_release.release_id\n        WHERE purchased_release.user_id = ? AND is_purchased = 1\n        ORDER BY purchased_release.reference_id\n        ");
        query.l(1, userId);
        String[] tables = {"purchased_release", "release"};
        PurchasedReleasesCallable callable = new PurchasedReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * Entries with is_borrowed = 0 stay stored but are left out. Order follows
     * borrowed_release.reference_id.
     */
    @Override
    public final ug.z0_2 getBorrowedReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM borrowed_release\n        INNER JOIN `release` ON `release`.release_id = borrowed_release.release_id\n        WHERE borrowed_release.user_id = ? AND is_borrowed = 1\n        ORDER BY borrowed_release.reference_id\n        ");
        query.l(1, userId);
        String[] tables = {"borrowed_release", "release"};
        BorrowedReleasesCallable callable = new BorrowedReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getWishlistReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM wishlist_release\n        INNER JOIN `release` ON `release`.release_id = wishlist_release.release_id\n        WHERE wishlist_release.user_id = ?\n        ORDER BY wishlist_release.reference_id\n        ");
        query.l(1, userId);
        String[] tables = {"wishlist_release", "release"};
        WishlistReleasesCallable callable = new WishlistReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getReviewedReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM reviewed_release\n        INNER JOIN `release` ON `release`.release_id = reviewed_release.release_id\n        WHERE reviewed_release.user_id = ?\n        ORDER BY reviewed_release.reference_id\n        ");
        query.l(1, userId);
        String[] tables = {"reviewed_release", "release"};
        ReviewedReleasesCallable callable = new ReviewedReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getFinishedReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM finished_release\n        INNER JOIN `release` ON `release`.release_id = finished_release.release_id\n        WHERE finished_release.user_id = ?\n        ORDER BY finished_release.reference_id\n        ");
        query.l(1, userId);
        String[] tables = {"finished_release", "release"};
        FinishedReleasesCallable callable = new FinishedReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * Goes from the release to its actors, then to those actors' top releases, and keeps the ones
     * this user has finished. DISTINCT collapses a release reached through several actors. The
     * user binds first.
     */
    @Override
    public final ug.z0_2 getFinishedActorTopReleaseIds(String releaseId, String userId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT DISTINCT finished_release.release_id\n        FROM `release`\n        INNER JOIN release_actor ON release_actor.release_id = `release`.release_id\n        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n        INNER JOIN finished_release ON finished_release.release_id = actor_top_release.release_id\n        WHERE finished_release.user_id = ? AND `release`.release_id = ?\n        ");
        query.l(1, userId);
        query.l(2, releaseId);
        String[] tables = {"release", "release_actor", "actor_top_release", "finished_release"};
        FinishedActorTopReleaseIdsCallable callable = new FinishedActorTopReleaseIdsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object clearFavoriteReleases(String userId, ClearFavoriteReleasesContinuation continuation) {
        ClearFavoriteReleasesCallable callable = new ClearFavoriteReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * The SQL has no LIMIT, so every release sharing this series_id and release_number is
     * selected.
     */
    @Override
    public final ug.z0_2 getSeriesReleaseByNumber(int releaseNumber, String seriesId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT `release`.*\n        FROM `release`\n        WHERE `release`.series_id = ? AND release_number = ?\n        ");
        query.l(1, seriesId);
        query.B(2, releaseNumber);
        String[] tables = {"release"};
        SeriesReleaseByNumberCallable callable = new SeriesReleaseByNumberCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * Filters on the release's own series_id, not on series_release.series_id. An unknown id or a
     * NULL series gives no rows, as in getFinishedReleaseIdsInSeries.
     */
    @Override
    public final ug.z0_2 getSeriesReleasesOfRelease(String releaseId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM series_release\n        INNER JOIN `release` ON `release`.release_id = series_release.release_id\n        WHERE `release`.series_id = (\n            SELECT `release`.series_id \n            FROM `release` \n            WHERE `release`.release_id = ?\n        )\n        ORDER BY series_release.reference_id\n        ");
        query.l(1, releaseId);
        String[] tables = {"series_release", "release"};
        SeriesReleasesOfReleaseCallable callable = new SeriesReleasesOfReleaseCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * The inserter ignores conflicts, so an existing row keeps its old is_purchased value.
     * Returned ids exist only if g and p complete.
     */
    @Override
    public final Object insertPurchasedReleases(List<PurchasedReleaseEntity> entries, zf.d_2<? super List<Long>> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                x1.x_2 db = dao.database;
                db.c();
                wf.b_2 ids;
                try {
                    ids = dao.purchasedReleaseInserter.g(entries);
                    db.p();
                } finally {
                    db.k();
                }
                return ids;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    /**
     * Same EXISTS check as isFavoriteRelease, but placeholders are user then release. The answer
     * arrives once through the continuation, with a fresh CancellationSignal, instead of as
     * ug.z0_2.
     */
    @Override
    public final Object isReleaseFavorite(String userId, String releaseId, FavoriteStateContinuation continuation) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM favorite_release \n            WHERE favorite_release.user_id = ? AND favorite_release.release_id = ?\n        )\n        ");
        query.l(1, userId);
        query.l(2, releaseId);
        CancellationSignal signal = new CancellationSignal();
        FavoriteReleaseCheckCallable callable = new FavoriteReleaseCheckCallable(this, query);
        return x1.f_2.b(database, signal, callable, continuation);
    }

    @Override
    public final Object clearWishlistReleases(String userId, WishlistReleasesUpdateContinuation continuation) {
        ClearWishlistReleasesCallable callable = new ClearWishlistReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final ug.z0_2 getActorTopReleases(String actorId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM actor_top_release\n        INNER JOIN `release` ON `release`.release_id = actor_top_release.release_id\n        WHERE actor_top_release.actor_id = ?\n        ORDER BY actor_top_release.reference_id\n        ");
        query.l(1, actorId);
        String[] tables = {"actor_top_release", "release"};
        ActorTopReleasesCallable callable = new ActorTopReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getFavoriteReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM favorite_release\n        INNER JOIN `release` ON `release`.release_id = favorite_release.release_id\n        WHERE favorite_release.user_id = ?\n        ORDER BY favorite_release.reference_id\n        ");
        query.l(1, userId);
        String[] tables = {"favorite_release", "release"};
        FavoriteReleasesCallable callable = new FavoriteReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * GROUP BY download.release_id returns each release once, however many download rows it has.
     */
    @Override
    public final ug.z0_2 getDownloadedReleases(String userId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM download\n        INNER JOIN `release`\n            ON `release`.release_id = download.release_id\n        WHERE download.user_id = ?\n        GROUP BY download.release_id\n        ORDER BY download.added_at DESC\n        ");
        query.l(1, userId);
        String[] tables = {"download", "release"};
        DownloadedReleasesCallable callable = new DownloadedReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * DISTINCT also covers actor_id. A release in the top lists of two actors of this release
     * therefore appears once per actor.
     */
    @Override
    public final ug.z0_2 getActorTopReleasesOfRelease(String releaseId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT DISTINCT `release`.*, actor_top_release.actor_id\n        FROM release_actor\n        INNER JOIN actor_top_release ON actor_top_release.actor_id = release_actor.actor_id\n        INNER JOIN `release` ON `release`.release_id = actor_top_release.release_id\n        WHERE release_actor.release_id = ?\n        ORDER BY actor_top_release.reference_id\n        ");
        query.l(1, releaseId);
        String[] tables = {"release_actor", "actor_top_release", "release"};
        ReleaseActorTopReleasesCallable callable = new ReleaseActorTopReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getFinishedReleaseCount(String userId) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT COUNT(*) FROM finished_release WHERE user_id = ?");
        query.l(1, userId);
        String[] tables = {"finished_release"};
        FinishedReleaseCountCallable callable = new FinishedReleaseCountCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object replaceRecentReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceRecentReleases(id, releases, continuation, this);
    }

    /**
     * Reads the track table, not release. An unknown track id matches no row.
     */
    @Override
    public final Object getTrackReleaseId(String trackId, TrackReleaseIdContinuation continuation) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT release_id FROM track WHERE track_id = ?");
        CancellationSignal signal = QueryBinder.bindAndCreateSignal(query, 1, trackId);
        TrackReleaseIdCallable callable = new TrackReleaseIdCallable(this, query);
        return x1.f_2.b(database, signal, callable, continuation);
    }

    @Override
    public final Object insertRelatedReleases(ArrayList list, RelatedReleasesUpdateContinuation continuation) {
        InsertRelatedReleasesCallable callable = new InsertRelatedReleasesCallable(this, list);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final ug.z0_2 getFavoriteReleaseCount(String userId) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT COUNT(*) FROM favorite_release WHERE favorite_release.user_id = ?");
        query.l(1, userId);
        String[] tables = {"favorite_release"};
        FavoriteReleaseCountCallable callable = new FavoriteReleaseCountCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getSeriesReleases(String seriesId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM series_release\n        INNER JOIN `release` ON `release`.release_id = series_release.release_id\n        WHERE series_release.series_id = ?\n        ORDER BY series_release.reference_id\n        ");
        query.l(1, seriesId);
        String[] tables = {"series_release", "release"};
        SeriesReleasesCallable callable = new SeriesReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object replaceSeriesReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceSeriesReleases(id, releases, continuation, this);
    }

    @Override
    public final Object replaceActorTopReleases(String id, List list, zf.d_2 continuation) {
        return SyncApi.DefaultImpls.replaceActorTopReleases(id, list, continuation, this);
    }

    @Override
    public final Object replaceRelatedReleases(String id, List<ReleaseEntity> releases, zf.d_2<? super uf.x_2> continuation) {
        return SyncApi.DefaultImpls.replaceRelatedReleases(id, releases, continuation, this);
    }

    @Override
    public final Object clearReviewedReleases(String userId, bg.c_2 continuation) {
        ClearReviewedReleasesCallable callable = new ClearReviewedReleasesCallable(this, userId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final Object clearSeriesReleases(String seriesId, SeriesReleasesUpdateContinuation continuation) {
        ClearSeriesReleasesCallable callable = new ClearSeriesReleasesCallable(this, seriesId);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final ug.z0_2 isWishlistRelease(String releaseId, String userId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM wishlist_release \n            WHERE wishlist_release.release_id = ? AND wishlist_release.user_id = ?\n        )\n        ");
        query.l(1, releaseId);
        query.l(2, userId);
        String[] tables = {"wishlist_release"};
        WishlistReleaseExistsCallable callable = new WishlistReleaseExistsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * Joins on related_release_id, so the rows are the releases related to releaseId, not
     * releaseId itself.
     */
    @Override
    public final ug.z0_2 getRelatedReleases(String releaseId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM related_release\n        INNER JOIN `release` ON `release`.release_id = related_release.related_release_id\n        WHERE related_release.release_id = ?\n        ORDER BY related_release.reference_id\n        ");
        query.l(1, releaseId);
        String[] tables = {"related_release", "release"};
        RelatedReleasesCallable callable = new RelatedReleasesCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    /**
     * The callable receives the list before the id, the reverse of this method's parameter order.
     */
    @Override
    public final Object storeReleases(String id, List list, zf.d_2 continuation) {
        StoreReleasesCallable callable = new StoreReleasesCallable(this, list, id);
        return x1.f_2.c(database, callable, continuation);
    }

    @Override
    public final ug.z0_2 isFinishedRelease(String releaseId, String userId) {
        x1.b0_2 query = x1.b0_2.g(2,
                "\n        SELECT \n        EXISTS(\n            SELECT 1 \n            FROM finished_release \n            WHERE finished_release.release_id = ? AND finished_release.user_id = ?\n            LIMIT 1\n        )\n        ");
        query.l(1, releaseId);
        query.l(2, userId);
        String[] tables = {"finished_release"};
        FinishedReleaseExistsCallable callable = new FinishedReleaseExistsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final ug.z0_2 getRelease(String releaseId) {
        x1.b0_2 query = x1.b0_2.g(1,
                "\n        SELECT `release`.*\n        FROM `release`\n        WHERE `release`.release_id = ?\n        ");
        query.l(1, releaseId);
        String[] tables = {"release"};
        ReleaseCallable callable = new ReleaseCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object getReleaseType(String releaseId, ReleaseTypeContinuation continuation) {
        x1.b0_2 query = x1.b0_2.g(1, "SELECT `release`.type FROM `release` WHERE `release`.release_id = ?");
        CancellationSignal signal = QueryBinder.bindAndCreateSignal(query, 1, releaseId);
        ReleaseTypeCallable callable = new ReleaseTypeCallable(this, query);
        return x1.f_2.b(database, signal, callable, continuation);
    }

    @Override
    public final Object deleteFinishedRelease(String first, String second, DeleteFinishedReleaseContinuation continuation) {
        DeleteFinishedReleaseCallable callable = new DeleteFinishedReleaseCallable(this, first, second);
        return x1.f_2.c(database, callable, continuation);
    }

    /**
     * The inserter uses INSERT OR IGNORE, so entries that hit a uniqueness conflict are skipped. p
     * follows only if f returns normally.
     */
    @Override
    public final Object insertFinishedReleases(List<FinishedReleaseEntity> entries, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ReleaseDao dao = ReleaseDao.this;
                x1.x_2 db = dao.database;
                db.c();
                try {
                    dao.finishedReleaseInserter.f(entries);
                    db.p();
                    return uf.x_2.a;
                } finally {
                    db.k();
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final ug.z0_2 getFinishedReleaseIds(String userId, List list) {
        StringBuilder builder = a6.e0_2.a("\n        SELECT finished_release.release_id\n        FROM finished_release\n        WHERE finished_release.user_id = ? AND finished_release.release_id IN (");
        int size = list.size();
        // One placeholder per id in the IN list; the user id takes the first slot.
        z1.c_2.a(builder, size);
        // With 3 ids the query holds 4 arguments: the user at 1 and the ids at 2, 3 and 4. Only
        // ids this user has finished come back.
        x1.b0_2 query = x1.b0_2.g(size + 1, builder.append(")").append("\n").append("        ").toString());
        query.l(1, userId);
        int index = 2;
        for (String releaseId : (List<String>) list) {
            query.l(index, releaseId);
            index++;
        }
        String[] tables = {"finished_release"};
        FinishedReleaseIdsCallable callable = new FinishedReleaseIdsCallable(this, query);
        return x1.f_2.a(database, tables, callable);
    }

    @Override
    public final Object replaceReleaseGroupReleases(String id, ArrayList list, zf.d_2 continuation) {
        return SyncApi.DefaultImpls.replaceReleaseGroupReleases(id, list, continuation, this);
    }
}
