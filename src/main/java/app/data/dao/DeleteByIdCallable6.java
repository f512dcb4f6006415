package app.data.dao;

import java.util.concurrent.Callable;

public final class DeleteByIdCallable6 implements Callable<uf.x_2> {
    public final String $releaseId;

    public final ReleaseDaoImpl this$0;

    public DeleteByIdCallable6(ReleaseDaoImpl this$0, String $p) {
        this.this$0 = this$0;
        this.$releaseId = $p;
    }

    @Override
    public uf.x_2 call() throws Exception {
        x1.d0_2 _stmt = this.this$0.reviewedReleaseDeleter;
        b2.f_2 _stmt_1 = _stmt.a();
        int _argIndex = 1;
        // $releaseId binds to placeholder 1 before the try, so a binding failure never reaches the
        // inner block.
        _stmt_1.l(_argIndex, this.$releaseId);
        try {
            this.this$0.__db.c();
            try {
                _stmt_1.n();
                // p() comes after n(), so it runs only when n() returns normally. k() in the
                // finally runs on every path.
                this.this$0.__db.p();
                return uf.x_2.a;
            } finally {
                this.this$0.__db.k();
            }
        } finally {
            // _stmt_1 is handed back to _stmt.c even when n() or the calls around it throw.
            _stmt.c(_stmt_1);
        }
    }
}
