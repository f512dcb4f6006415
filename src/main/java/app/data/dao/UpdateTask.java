package app.data.dao;

import b2.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import uf.Unit;
import x1.RoomDatabase;
import x1.SharedSQLiteStatement;

// Binds the three arguments to the shared statement and runs it in a transaction
public final class UpdateTask
    implements Callable
{
    public final ReleaseDaoImpl dao;
    public final String sourceSpec;
    public final String currentMediaId;
    public final String newMediaId;

    public UpdateTask(ReleaseDaoImpl releasedaoimpl, String s, String s1, String s2)
    {
        dao = releasedaoimpl;
        sourceSpec = s;
        currentMediaId = s1;
        newMediaId = s2;
    }

    @Override
    public final Object call()
        throws Exception
    {
        SharedSQLiteStatement deletependingremovalquery = dao.deletependingremovalquery;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement sqlitestatement = deletependingremovalquery.a();
        // Indices 1 to 3 follow the placeholder order in the statement's SQL, so swapping the
        // fields changes which value each ? receives.
        sqlitestatement.l(1, sourceSpec);
        sqlitestatement.l(2, currentMediaId);
        sqlitestatement.l(3, newMediaId);
        Unit result;
        try{
            // p() is reached only if n() succeeds; k() runs either way.
            database.c();
            try{
                sqlitestatement.n();
                database.p();
                result = Unit.a;
            }finally{
                database.k();
            }
        }finally{
              // Handed back in the outer finally, so the statement is returned even when the
              // transaction steps throw.
              deletependingremovalquery.c(sqlitestatement);
        }
        return result;
    }
}
