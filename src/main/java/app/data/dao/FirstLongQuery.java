package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class FirstLongQuery implements Callable<Long> {
    public final x1.b0_2 sql;
    public final UserBaseChangeIdDaoImpl dao;

    public FirstLongQuery(UserBaseChangeIdDaoImpl dao, x1.b0_2 sql) {
        this.dao = dao;
        this.sql = sql;
    }

    @Override
    public Long call() throws Exception {
        Cursor cursor = z1.b_2.b(this.dao.__db, this.sql, false);
        try {
            Long value = null;
            // Both an empty result and a NULL first column give null, not zero.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = Long.valueOf(cursor.getLong(0));
            }
            return value;
        } finally {
            cursor.close();
            // Runs after the cursor is closed, on success and on failure alike.
            this.sql.s();
        }
    }
}
