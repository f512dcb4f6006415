package app.data.dao;

import java.util.concurrent.Callable;

public final class UpdateTwoKeysCallable implements Callable<uf.x_2> {
    public final String $releaseId;

    public final String $userId;

    public final StreamContextDaoImpl this$0;

    /**
     * Constructor order: $p is the user id and $p_1 is the release id.
     */
    public UpdateTwoKeysCallable(StreamContextDaoImpl this$0, String $p, String $p_1) {
        this.this$0 = this$0;
        this.$userId = $p;
        this.$releaseId = $p_1;
    }

    @Override
    public uf.x_2 call() throws Exception {
        x1.d0_2 _stmt = this.this$0.deleteTrack;
        b2.f_2 _stmt_1 = _stmt.a();
        int _argIndex = 1;
        // The user id goes to placeholder 1 and the release id to placeholder 2. The SQL behind
        // deleteTrack must list them in that order.
        _stmt_1.l(_argIndex, this.$userId);
        _argIndex = 2;
        _stmt_1.l(_argIndex, this.$releaseId);
        try {
            this.this$0.__db.c();
            try {
                _stmt_1.n();
                this.this$0.__db.p();
                return uf.x_2.a;
            } finally {
                this.this$0.__db.k();
            }
        } finally {
            // _stmt_1 is handed back to _stmt.c on every path, including when n() throws.
            _stmt.c(_stmt_1);
        }
    }
}
