package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import builders.StringBuilders;
import converters.Converters;
import app.data.DownloadItemEntity;
import app.downloads.ActiveDownloadFilesContinuation;
import app.downloads.DownloadTrackUrlsContinuation;
import app.downloads.DownloadedTrackNumberContinuation;
import app.downloads.TrackNumberPerReleaseContinuation;
import app.model.DownloadFailureReason;
import model.DownloadStatus;
import strings.StringJoins;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the {@code download} table.
 */
public final class DownloadDao implements ReleaseDao3 {
    public final x1.x_2 database;

    public final Converters converters = new Converters();

    public final x1.i_2 insertAdapter;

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

    public DownloadDao(x1.x_2 database) {
        this.database = database;
        this.insertAdapter = new x1.i_2(database, 1) {
            @Override
            public final String b() {
                // A row that clashes on a unique key is replaced rather than rejected. The nine
                // placeholders follow the column list order, so adding a column means shifting
                // every index after it.
                return "INSERT OR REPLACE INTO `download` (`release_id`,`track_id`,`user_id`,`url`,`target_file_path`,`status`,`failure_reason`,`download_attempt`,`added_at`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void d(b2.f_2 statement, Object downloadItem) {
                DownloadItemEntity entity = (DownloadItemEntity) downloadItem;
                // Release, track and user ids and the target path are always bound as text. Only
                // url, status, failure_reason and added_at may be stored as NULL.
                statement.l(1, entity.releaseId);
                statement.l(2, entity.trackId);
                statement.l(3, entity.userId);
                String it = entity.url;
                if (it == null) {
                    statement.a0(4);
                } else {
                    statement.l(4, it);
                }
                statement.l(5, entity.targetFilePath);
                DownloadDao downloadDao = DownloadDao.this;
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(entity.status);
                if (str == null) {
                    statement.a0(6);
                } else {
                    statement.l(6, str);
                }
                downloadDao.converters.getClass();
                DownloadFailureReason failure_reason = entity.failureReason;
                // The failure reason is stored by enum constant name, so renaming a constant
                // leaves older rows holding a name it no longer has.
                String str_fr = failure_reason != null ? failure_reason.name() : null;
                if (str_fr == null) {
                    statement.a0(7);
                } else {
                    statement.l(7, str_fr);
                }
                statement.B(8, entity.downloadAttempt);
                LocalDateTime it_1 = entity.addedAt;
                // added_at is stored as LocalDateTime.toString() text, so SQL ordering on it
                // compares ISO-8601 strings rather than numbers.
                String it_ta = it_1 != null ? it_1.toString() : null;
                if (it_ta == null) {
                    statement.a0(9);
                } else {
                    statement.l(9, it_ta);
                }
            }
        };
        // Each statement is built once per DAO and reused by every call below that needs it.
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

    @Override
    public final Object updateReleaseMeta(String id, String store, String status, DownloadStatus downloadStatus, DownloadFailureReason failure_mark, int download_attempt, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                x1.d0_2 sharedStatement = downloadDao.updateStatusAttemptStatement;
                x1.x_2 db = downloadDao.database;
                b2.f_2 statement = sharedStatement.a();
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(downloadStatus);
                if (str == null) {
                    statement.a0(1);
                } else {
                    statement.l(1, str);
                }
                DownloadFailureReason failure_reason = failure_mark;
                String str_fr = failure_reason != null ? failure_reason.name() : null;
                if (str_fr == null) {
                    statement.a0(2);
                } else {
                    statement.l(2, str_fr);
                }
                statement.B(3, download_attempt);
                statement.l(4, id);
                statement.l(5, store);
                statement.l(6, status);
                uf.x_2 result;
                try {
                    db.c();
                    try {
                        statement.n();
                        db.p();
                        result = uf.x_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    // This runs in the outer finally, so it happens whether or not executing the
                    // statement throws.
                    sharedStatement.c(statement);
                }
                return result;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object saveSearch(String song, ReleaseSearch album) {
        x1.b0_2 tmp = x1.b0_2.g(1, "\n        SELECT DISTINCT download.release_id\n        FROM download\n        WHERE download.user_id = ?\n        ");
        CancellationSignal cancellationSignal = CancellationHelper.createCancellationSignal(tmp, 1, song);
        StringListQuery4 callable = new StringListQuery4(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, album);
    }

    @Override
    public final Object updateRelatedRelease(String release, DownloadStatus[] statuses, DownloadStatus missing, bg.c_2 continuation) {
        UpdateDownloadStatusCall callable = new UpdateDownloadStatusCall(this, statuses, missing, release);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object saveReleaseRating(String ids, DownloadStatus status, ActiveDownloadFilesContinuation activeDownloadFilesContinuation) {
        x1.b0_2 tmp = x1.b0_2.g(2, "\n        SELECT release_id, track_id \n        FROM download\n        WHERE status = ? AND user_id = ?\n        ");
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.a0(1);
        } else {
            tmp.l(1, str);
        }
        CancellationSignal cancellationSignal = CancellationHelper.createCancellationSignal(tmp, 2, ids);
        IdPairListCallable callable = new IdPairListCallable(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, activeDownloadFilesContinuation);
    }

    @Override
    public final ug.z0_2 observeGenres(String user, List list) {
        StringBuilder r = StringBuilders.withText("\n        SELECT release_id, track_id, status, url \n        FROM download \n        WHERE user_id = ? AND release_id in (");
        int list_size = list.size();
        z1.c_2.a(r, list_size);
        x1.b0_2 tmp = x1.b0_2.g(list_size + 1, r.append(")   ").append("\n").append("        ").toString());
        tmp.l(1, user);
        int indexOffset = 2;
        for (String str2 : (List<String>) list) {
            tmp.l(indexOffset, str2);
            indexOffset++;
        }
        // This must name every table the SQL reads. A query that also joins another table needs it
        // added here, as observeReleases does.
        String[] tableNames = {"download"};
        DownloadListQuery callable = new DownloadListQuery(this, tmp);
        return x1.f_2.a(this.database, tableNames, callable);
    }

    @Override
    public final Object updateReleaseIdentity(String reference, String key, String song, DownloadFailureReason status, zf.d_2 continuation) {
        // Assigned but not used further.
        DownloadStatus status_1 = DownloadStatus.PROCESSING;
        UpdateDownloadStatusCallable callable = new UpdateDownloadStatusCallable(this, status, reference, key, song);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object deleteFeatureRelease(String query, String store, String status, DownloadStatus downloadStatus, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                x1.d0_2 sharedStatement = downloadDao.resetForRetryStatement;
                x1.x_2 db = downloadDao.database;
                b2.f_2 statement = sharedStatement.a();
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(downloadStatus);
                if (str == null) {
                    statement.a0(1);
                } else {
                    statement.l(1, str);
                }
                statement.l(2, query);
                statement.l(3, store);
                statement.l(4, status);
                uf.x_2 result;
                try {
                    db.c();
                    try {
                        statement.n();
                        db.p();
                        result = uf.x_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    sharedStatement.c(statement);
                }
                return result;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object updateByIds(DownloadStatus[] statuses, String username, ReleaseImages releaseImages) {
        StringBuilder r = StringBuilders.withText("\n        SELECT * \n        FROM download \n        WHERE status IN (");
        int count$iv = statuses.length;
        z1.c_2.a(r, count$iv);
        String str = r.append(") AND user_id = ").append("?").append(" ").append("\n").append("        ORDER BY added_at ASC LIMIT 1").append("\n").append("        ").toString();
        int indexOffset = 1;
        // One more than the status count, for the trailing user_id placeholder.
        int count = count$iv + 1;
        x1.b0_2 tmp = x1.b0_2.g(count, str);
        for (DownloadStatus downloadStatus : statuses) {
            this.converters.getClass();
            String str2 = Converters.fromDownloadStatus(downloadStatus);
            if (str2 == null) {
                tmp.a0(indexOffset);
            } else {
                tmp.l(indexOffset, str2);
            }
            indexOffset++;
        }
        CancellationSignal cancellationSignal = CancellationHelper.createCancellationSignal(tmp, count, username);
        DownloadQuery callable = new DownloadQuery(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, releaseImages);
    }

    @Override
    public final Object updatePosition(String userId, String releaseId, DownloadStatus downloadStatus, DownloadPresenceContinuation continuation) {
        x1.b0_2 tmp = x1.b0_2.g(3, "\n        SELECT COUNT(*) > 0 \n        FROM download \n        WHERE release_id = ? AND user_id = ? AND status = ?\n        ");
        tmp.l(1, releaseId);
        tmp.l(2, userId);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(downloadStatus);
        if (str == null) {
            tmp.a0(3);
        } else {
            tmp.l(3, str);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        BooleanQueryCallable callable = new BooleanQueryCallable(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateRatings(String user, DownloadStatus status, RatingUpdate2 continuation) {
        // Rows whose status is NULL never satisfy status != ?, so on their own they do not exclude
        // a user.
        x1.b0_2 tmp = x1.b0_2.g(4, "\n        SELECT DISTINCT user_id\n        FROM download\n        WHERE release_id = ? AND status = ? AND user_id NOT IN (\n            SELECT DISTINCT user_id\n            FROM download\n            WHERE release_id = ? AND status != ?\n        )\n        ");
        tmp.l(1, user);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.a0(2);
        } else {
            tmp.l(2, str);
        }
        tmp.l(3, user);
        String str2 = Converters.fromDownloadStatus(status);
        if (str2 == null) {
            tmp.a0(4);
        } else {
            tmp.l(4, str2);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        StringListQuery5 callable = new StringListQuery5(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateFeatureState(String selector, String store, DownloadStatus downloadStatus, FeatureUpdate continuation) {
        UpdateTypedStatusCallable callable = new UpdateTypedStatusCallable(store, selector, downloadStatus, this);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final ug.z0_2 observePosition(String firstId, String timbre) {
        x1.b0_2 tmp = x1.b0_2.g(2, "\n        SELECT release_id, track_id, status, url \n        FROM download \n        WHERE release_id = ? AND user_id = ?  \n        ");
        tmp.l(1, firstId);
        tmp.l(2, timbre);
        String[] tableNames = {"download"};
        DownloadStatusQueryCallable callable = new DownloadStatusQueryCallable(this, tmp);
        return x1.f_2.a(this.database, tableNames, callable);
    }

    @Override
    public final Object saveReleaseMeta(String source, DownloadStatus status, ReleaseMetaUpdate continuation) {
        UpdateStatusCallable callable = new UpdateStatusCallable(this, source, status);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object observeReleases(String username, DownloadStatus[] downloadStatusArr) {
        StringBuilder r = StringBuilders.withText("\n        SELECT DISTINCT download.release_id\n        FROM download\n        INNER JOIN finished_release ON finished_release.release_id = download.release_id\n        WHERE download.user_id = ? AND download.status IN (");
        int count$iv = downloadStatusArr.length;
        z1.c_2.a(r, count$iv);
        // Placeholder 1 is user_id and the statuses follow from 2. For example, 3 statuses give 4
        // arguments.
        x1.b0_2 tmp = x1.b0_2.g(count$iv + 1, r.append(")").append("\n").append("        ").toString());
        tmp.l(1, username);
        int indexOffset = 2;
        for (DownloadStatus downloadStatus : downloadStatusArr) {
            this.converters.getClass();
            String str2 = Converters.fromDownloadStatus(downloadStatus);
            if (str2 == null) {
                tmp.a0(indexOffset);
            } else {
                tmp.l(indexOffset, str2);
            }
            indexOffset++;
        }
        String[] tableNames = {"download", "finished_release"};
        StringListQuery3 callable = new StringListQuery3(this, tmp);
        return x1.f_2.a(this.database, tableNames, callable);
    }

    @Override
    public final Object countTracksForOtherUsers(String releaseId, String userId, DownloadStatus status, OtherUsersTrackCountContinuation continuation) {
        x1.b0_2 tmp = x1.b0_2.g(3, "\n        SELECT COUNT(track_id) \n        FROM download \n        WHERE release_id = ? AND status = ? AND user_id != ?\n        ");
        tmp.l(1, releaseId);
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.a0(2);
        } else {
            tmp.l(2, str);
        }
        CancellationSignal cancellationSignal = CancellationHelper.createCancellationSignal(tmp, 3, userId);
        TotalCountQueryCallable callable = new TotalCountQueryCallable(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateRating(String query, String url, RatingUpdate2 continuation) {
        // Assigned but not used further.
        DownloadStatus status = DownloadStatus.PROCESSING;
        UpdateUserStatusCall callable = new UpdateUserStatusCall(query, url, this);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object deleteAll(DeleteAllContinuation continuation) {
        DeleteAllCallable callable = new DeleteAllCallable(this);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object deleteRecentReleases(String title, String id, bg.c_2 continuation) {
        UpdateByKeysCallable callable = new UpdateByKeysCallable(this, title, id);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object replaceRelatedReleases(String query, String arg, List list, DownloadStatus downloadStatus, DownloadedTrackNumberContinuation downloadedTrackNumberContinuation) {
        StringBuilder r = StringBuilders.withText("\n        SELECT COUNT(track_id)\n        FROM download \n        WHERE status = ? AND user_id = ? AND release_id = ?\n            AND track_id NOT IN (");
        int list_size = list.size();
        z1.c_2.a(r, list_size);
        x1.b0_2 tmp = x1.b0_2.g(list_size + 3,
                StringJoins.appendTwoAndBuild(r.append(")").append("\n").append("        GROUP BY release_id     "), "\n", "        "));
        this.converters.getClass();
        String enum_name = Converters.fromDownloadStatus(downloadStatus);
        if (enum_name == null) {
            tmp.a0(1);
        } else {
            tmp.l(1, enum_name);
        }
        tmp.l(2, query);
        tmp.l(3, arg);
        int i = 4;
        for (String str : (List<String>) list) {
            tmp.l(i, str);
            i++;
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        FirstIntQuery callable = new FirstIntQuery(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, downloadedTrackNumberContinuation);
    }

    @Override
    public final Object updateSeriesLink(String mark, String quality, DownloadTrackUrlsContinuation downloadTrackUrlsContinuation) {
        x1.b0_2 tmp = x1.b0_2.g(2, "\n        SELECT track_id, url \n        FROM download   \n        WHERE release_id = ? AND user_id = ? AND url IS NOT NULL  \n        ");
        tmp.l(1, mark);
        tmp.l(2, quality);
        CancellationSignal cancellationSignal = new CancellationSignal();
        ReleaseIdPairsQuery callable = new ReleaseIdPairsQuery(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, downloadTrackUrlsContinuation);
    }

    @Override
    public final Object deleteRelease(String provider, String source, String git, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                x1.d0_2 sharedStatement = downloadDao.deleteTrackStatement;
                x1.x_2 db = downloadDao.database;
                b2.f_2 statement = sharedStatement.a();
                statement.l(1, provider);
                statement.l(2, source);
                statement.l(3, git);
                uf.x_2 result;
                try {
                    db.c();
                    try {
                        statement.n();
                        db.p();
                        result = uf.x_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    sharedStatement.c(statement);
                }
                return result;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object insertReleases(ArrayList arrayList, bg.c_2 continuation) {
        InsertListCallable4 callable = new InsertListCallable4(this, arrayList);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final Object countReleases(String label, String content, String markup, zf.d_2<? super Integer> continuation) {
        x1.b0_2 tmp = x1.b0_2.g(3, "\n        SELECT download_attempt\n        FROM download \n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ");
        tmp.l(1, label);
        tmp.l(2, content);
        tmp.l(3, markup);
        CancellationSignal cancellationSignal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                x1.x_2 db = DownloadDao.this.database;
                x1.b0_2 query = tmp;
                Cursor cursor = z1.b_2.b(db, query, false);
                try {
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The cursor and the query are both released even if reading throws.
                    cursor.close();
                    query.s();
                }
            }
        };
        return x1.f_2.b(this.database, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object updateReleaseAvailability(String query, String value, String track, DownloadStatus downloadStatus, zf.d_2<? super uf.x_2> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                DownloadDao downloadDao = DownloadDao.this;
                x1.d0_2 sharedStatement = downloadDao.updateStatusByTrackStatement;
                x1.x_2 db = downloadDao.database;
                b2.f_2 statement = sharedStatement.a();
                downloadDao.converters.getClass();
                String str = Converters.fromDownloadStatus(downloadStatus);
                if (str == null) {
                    statement.a0(1);
                } else {
                    statement.l(1, str);
                }
                statement.l(2, query);
                statement.l(3, value);
                statement.l(4, track);
                uf.x_2 result;
                try {
                    db.c();
                    try {
                        statement.n();
                        db.p();
                        result = uf.x_2.a;
                    } finally {
                        db.k();
                    }
                } finally {
                    sharedStatement.c(statement);
                }
                return result;
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public final ug.z0_2 updateSeries(String user, DownloadStatus status) {
        x1.b0_2 tmp = x1.b0_2.g(3, "\n        SELECT release_id, COUNT(track_id) AS track_count\n        FROM download\n        WHERE download.status = ? AND user_id = ? GROUP BY release_id\n        INTERSECT\n        SELECT release_id, COUNT(track_id) AS track_count\n        FROM download \n        WHERE user_id = ? GROUP BY release_id\n        ");
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.a0(1);
        } else {
            tmp.l(1, str);
        }
        // The same user value fills both halves of the INTERSECT.
        tmp.l(2, user);
        tmp.l(3, user);
        String[] tableNames = {"download"};
        StringIntListQuery callable = new StringIntListQuery(this, tmp);
        return x1.f_2.a(this.database, tableNames, callable);
    }

    @Override
    public final Object updateDate(String source, DownloadStatus status, TrackNumberPerReleaseContinuation trackNumberPerReleaseContinuation) {
        x1.b0_2 tmp = x1.b0_2.g(2, "\n        SELECT COUNT(track_id) AS track_count, release_id \n        FROM download \n        WHERE status = ? AND user_id = ? \n        GROUP BY release_id        \n        ");
        this.converters.getClass();
        String str = Converters.fromDownloadStatus(status);
        if (str == null) {
            tmp.a0(1);
        } else {
            tmp.l(1, str);
        }
        CancellationSignal cancellationSignal = CancellationHelper.createCancellationSignal(tmp, 2, source);
        ItemPairListQuery callable = new ItemPairListQuery(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, trackNumberPerReleaseContinuation);
    }

    @Override
    public final Object updateGenre(String mark, String quality, String status, DownloadStatus downloadStatus, bg.c_2 continuation) {
        x1.b0_2 tmp = x1.b0_2.g(4, "\n        SELECT \n        EXISTS(\n            SELECT track_id\n            FROM download \n            WHERE track_id = ? \n                AND release_id = ?\n                AND user_id = ? \n                AND status = ?\n            GROUP BY release_id\n        )\n        ");
        tmp.l(1, mark);
        tmp.l(2, quality);
        tmp.l(3, status);
        this.converters.getClass();
        String enum_name = Converters.fromDownloadStatus(downloadStatus);
        if (enum_name == null) {
            tmp.a0(4);
        } else {
            tmp.l(4, enum_name);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        ExistsCallable callable = new ExistsCallable(this, tmp);
        return x1.f_2.b(this.database, cancellationSignal, callable, continuation);
    }
}
