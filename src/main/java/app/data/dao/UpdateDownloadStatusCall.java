package app.data.dao;

import app.model.DownloadStatus2;
import app.util2.CommonUtils;

import java.util.concurrent.Callable;

public final class UpdateDownloadStatusCall implements Callable<uf.x_2> {
    public final DownloadDao dao;
    public final DownloadStatus2[] from;
    public final DownloadStatus2 to;
    public final String userId;

    public UpdateDownloadStatusCall(DownloadDao dao, DownloadStatus2[] from, DownloadStatus2 to, String userId) {
        this.dao = dao;
        this.from = from;
        this.to = to;
        this.userId = userId;
    }

    @Override
    public uf.x_2 call() throws Exception {
        // Index 1 takes the new status, index 2 the user, and index 3 onward the old statuses in
        // array order. Two old statuses bind at 3 and 4.
        StringBuilder builder = a6.e0_2.a("\n        UPDATE download\n        SET status = ?\n        WHERE user_id = ? AND status in (");
        z1.c_2.a(builder, this.from.length);
        String sql = builder.append(")").append("\n").append("        ").toString();
        b2.f_2 statement = this.dao.__db.d(sql);
        this.dao.__converters.getClass();
        // A status with no name goes down its own branch instead of being passed as text; this
        // applies to every status in the from array as well.
        String toName = CommonUtils.nameOrNullV(this.to);
        if (toName == null) {
            statement.a0(1);
        } else {
            statement.l(1, toName);
        }
        statement.l(2, this.userId);
        int i = 3;
        for (DownloadStatus2 status : this.from) {
            String statusName = CommonUtils.nameOrNullV(status);
            if (statusName == null) {
                statement.a0(i);
            } else {
                statement.l(i, statusName);
            }
            i++;
        }
        // The statement is built and bound before the transaction starts.
        x1.x_2 database = this.dao.__db;
        database.c();
        try {
            statement.n();
            database.p();
            return uf.x_2.a;
        } finally {
            database.k();
        }
    }
}
