/*
 * Executes the DAO's shared update/delete statement for one set of three string arguments and
 * returns Unit. The statement is acquired from the DAO and handed back on every path.
 */
package app.data.dao;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
// Binds the three arguments to the shared statement and runs it in a transaction
public final class UpdateTask
    implements Callable
{
    public final ReleaseGroupDaoImpl dao;
    public final String sourceSpec;
    public final String currentMediaId;
    public final String newMediaId;

    public UpdateTask(ReleaseGroupDaoImpl releasedaoimpl, String s, String s1, String s2)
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
        SharedSQLiteStatement deletependingremovalquery = dao.deletePendingRemovalQuery;
        RoomDatabase database = dao.database;
        SupportSQLiteStatement sqlitestatement = deletependingremovalquery.acquire();
        // Values go to placeholders 1, 2 and 3 in this order, so the statement's SQL must list its
        // parameters in the same order.
        sqlitestatement.bindString(1, sourceSpec);
        sqlitestatement.bindString(2, currentMediaId);
        sqlitestatement.bindString(3, newMediaId);
        Unit result;
        // The outer finally hands the statement back through release even if the transaction
        // throws, so the shared statement can be acquired again.
        try{
            database.beginTransaction();
            try{
                // The count of affected rows is not used; call returns Unit once the statement
                // runs without throwing.
                sqlitestatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            }finally{
                database.endTransaction();
            }
        }finally{
              deletependingremovalquery.release(sqlitestatement);
        }
        return result;
    }
}
