package app.data.dao;

import app.util2.CommonUtils;

import java.time.OffsetDateTime;
import java.util.concurrent.Callable;

/**
 * Runs updateLocalSelectorStatement and returns the Integer from n() instead of Unit.
 */
public final class UpdateRatingCall implements Callable {
    public final MediaProgressDaoImpl this$0;
    public final String $userId;
    public final Float $rating;
    public final OffsetDateTime $updated;
    public final String $comment;
    public final String $source;

    public UpdateRatingCall(MediaProgressDaoImpl mediaProgressDaoImpl, String str, Float f5, OffsetDateTime offsetDateTime, String str2, String str3) {
        this.this$0 = mediaProgressDaoImpl;
        this.$userId = str;
        this.$rating = f5;
        this.$updated = offsetDateTime;
        this.$comment = str2;
        this.$source = str3;
    }

    @Override
    public final Object call() throws Exception {
        x1.d0_2 statementHolder = this.this$0.updateLocalSelectorStatement;
        x1.x_2 roomDatabase = this.this$0.database;
        b2.f_2 statement = statementHolder.a();
        // Placeholders are 1 userId, 2 rating, 3 updated as text, 4 comment, 5 source.
        String str = this.$userId;
        if (str == null) {
            statement.a0(1);
        } else {
            statement.l(1, str);
        }
        Float f5 = this.$rating;
        if (f5 == null) {
            statement.a0(2);
        } else {
            // X takes the value first and the index second, the reverse of l and a0.
            statement.X(f5.floatValue(), 2);
        }
        String formatOffsetDateTime = CommonUtils.formatOffsetDateTime(this.$updated);
        if (formatOffsetDateTime == null) {
            statement.a0(3);
        } else {
            statement.l(3, formatOffsetDateTime);
        }
        // Absent userId, rating and updated values bind NULL through a0. comment and source have
        // no null branch.
        statement.l(4, this.$comment);
        statement.l(5, this.$source);
        try {
            roomDatabase.c();
            try {
                Integer valueOf = statement.n();
                roomDatabase.p();
                return valueOf;
            } finally {
                roomDatabase.k();
            }
        } finally {
            statementHolder.c(statement);
        }
    }
}
