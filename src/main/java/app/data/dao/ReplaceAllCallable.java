package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReplaceAllCallable implements Callable<uf.x_2> {
    public final List $items;

    public final BannerDaoImpl this$0;

    public ReplaceAllCallable(BannerDaoImpl this$0, ArrayList $p) {
        this.this$0 = this$0;
        this.$items = $p;
    }

    @Override
    public uf.x_2 call() throws Exception {
        this.this$0.__db.c();
        try {
            // All items go through f in one call between c() and p(). p() is skipped if f throws,
            // while k() always runs.
            this.this$0.__insertionAdapterOfBannerEntity.f(this.$items);
            this.this$0.__db.p();
            return uf.x_2.a;
        } finally {
            this.this$0.__db.k();
        }
    }
}
