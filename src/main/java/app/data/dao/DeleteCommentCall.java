package app.data.dao;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Runs deleteNorleRelBannerQuery with $userId bound to its first placeholder.
 */
public final class DeleteCommentCall implements Callable {
    public final BannerDaoImpl this$0;
    public final String $userId;

    public DeleteCommentCall(BannerDaoImpl bannerDaoImpl, String str) {
        this.this$0 = bannerDaoImpl;
        this.$userId = str;
    }

    @Override
    public final Object call() throws Exception {
        x1.d0_2 statementHolder = this.this$0.deleteNorleRelBannerQuery;
        x1.x_2 roomDatabase = this.this$0.database;
        b2.f_2 statement = statementHolder.a();
        statement.l(1, this.$userId);
        try {
            roomDatabase.c();
            try {
                statement.n();
                roomDatabase.p();
                Unit unit = Unit.INSTANCE;
                return unit;
            } finally {
                roomDatabase.k();
            }
        } finally {
            // The statement goes back to statementHolder through c() after k(), whether or not n()
            // throws.
            statementHolder.c(statement);
        }
    }
}
