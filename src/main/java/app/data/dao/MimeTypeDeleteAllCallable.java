package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;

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
        b2.f_2 statementA = mimeTypeDaoImpl.deleteAllStatement.a();
        try {
            mimeTypeDaoImpl.database.c();
            try {
                statementA.n();
                mimeTypeDaoImpl.database.p();
                return Unit.INSTANCE;
            } finally {
                mimeTypeDaoImpl.database.k();
            }
        } finally {
            mimeTypeDaoImpl.deleteAllStatement.c(statementA);
        }
    }
}
