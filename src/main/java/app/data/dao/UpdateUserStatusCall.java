package app.data.dao;

import app.model.DownloadStatus2;
import app.util2.CommonUtils;
import kotlin.Unit;

import java.util.concurrent.Callable;

// Sets the status of the matching row to COMPLETED
public final class UpdateUserStatusCall implements Callable {
    public final DownloadDao this$0;
    public final String $userId;
    /**
     * The status is fixed, because no constructor argument sets it.
     */
    public final DownloadStatus2 $status = DownloadStatus2.COMPLETED;
    public final String $releaseId;

    /**
     * The DAO comes last here, after userId and releaseId, unlike the other calls.
     */
    public UpdateUserStatusCall(String str, String str2, DownloadDao downloadDao) {
        this.this$0 = downloadDao;
        this.$userId = str;
        this.$releaseId = str2;
    }

    @Override
    public final Object call() throws Exception {
        x1.d0_2 statementHolder = this.this$0.updateStatusStatement;
        b2.f_2 statement = statementHolder.a();
        // Placeholders are 1 status name, 2 userId, 3 releaseId. A null name is bound through a0.
        String nameOrNullV = CommonUtils.nameOrNullV(this.$status);
        if (nameOrNullV == null) {
            statement.a0(1);
        } else {
            statement.l(1, nameOrNullV);
        }
        statement.l(2, this.$userId);
        statement.l(3, this.$releaseId);
        x1.x_2 roomDatabase = this.this$0.database;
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
            statementHolder.c(statement);
        }
    }
}
