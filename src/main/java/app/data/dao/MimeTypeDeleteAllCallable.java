package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MimeTypeDeleteAllCallable implements Callable {
    public final MimeTypeDaoImpl owner;

    public MimeTypeDeleteAllCallable(MimeTypeDaoImpl mimeTypeDaoImpl) {
        this.owner = mimeTypeDaoImpl;
    }

    @Override
    public Object call() throws Exception {
        MimeTypeDaoImpl mimeTypeDaoImpl = this.owner;
        // The statement is obtained before the try. c(statementA) runs on every later path, after
        // k() has run.
        SupportSQLiteStatement statementA = mimeTypeDaoImpl.deleteAllStatement.acquire();
        try {
            mimeTypeDaoImpl.database.beginTransaction();
            try {
                statementA.executeUpdateDelete();
                mimeTypeDaoImpl.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                mimeTypeDaoImpl.database.endTransaction();
            }
        } finally {
            mimeTypeDaoImpl.deleteAllStatement.release(statementA);
        }
    }
}
