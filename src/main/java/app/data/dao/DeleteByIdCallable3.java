package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DeleteByIdCallable3 implements Callable {
    public final String key;
    public final ReleaseDaoImpl owner;

    public DeleteByIdCallable3(ReleaseDaoImpl releaseDaoImpl, String str) {
        this.owner = releaseDaoImpl;
        this.key = str;
    }

    @Override
    public Object call() throws Exception {
        final ReleaseDaoImpl releaseDaoImpl = this.owner;
        // key fills placeholder 1 before the try. c(statementA) runs on every path after that.
        b2.f_2 statementA = releaseDaoImpl.deleteReleaseGroupReleaseQuery.a();
        statementA.l(1, this.key);
        try {
            // The c/p/k sequence goes through clearPendingRemovals. p() is reached only if n()
            // returns, and k() runs regardless.
            releaseDaoImpl.clearPendingRemovals.c();
            try {
                statementA.n();
                releaseDaoImpl.clearPendingRemovals.p();
                return Unit.INSTANCE;
            } finally {
                releaseDaoImpl.clearPendingRemovals.k();
            }
        } finally {
            releaseDaoImpl.deleteReleaseGroupReleaseQuery.c(statementA);
        }
    }
}
