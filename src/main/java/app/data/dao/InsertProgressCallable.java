package app.data.dao;

import app.data.MediaProgressEntity;

import java.util.concurrent.Callable;

public final class InsertProgressCallable implements Callable<uf.x_2> {
    public final MediaProgressEntity $progress;

    public final MediaProgressDaoImpl this$0;

    public InsertProgressCallable(MediaProgressDaoImpl this$0, MediaProgressEntity $p) {
        this.this$0 = this$0;
        this.$progress = $p;
    }

    @Override
    public uf.x_2 call() throws Exception {
        this.this$0.__db.c();
        try {
            // The adapter's SQL is INSERT OR REPLACE, so an existing row with the same key is
            // overwritten rather than kept.
            this.this$0.__insertionAdapterOfMediaProgressEntity.e(this.$progress);
            this.this$0.__db.p();
            return uf.x_2.a;
        } finally {
            this.this$0.__db.k();
        }
    }
}
