package app.data.dao;

import android.database.Cursor;

import x1.b0_2;
import z1.b_2;

import java.util.concurrent.Callable;

public final class StringQueryCallable implements Callable<String> {
    public final b0_2 query;
    public final ReleaseDao outer;

    public StringQueryCallable(ReleaseDao outer, b0_2 query) {
        this.outer = outer;
        this.query = query;
    }

    /**
     * Returns column 0 of the first row, or null when there is no row or that value is NULL. Later
     * rows are ignored.
     */
    @Override
    public final String call() throws Exception {
        String _result = null;
        Cursor _cursor = b_2.b(this.outer.database, this.query, false);
        try {
            if (_cursor.moveToFirst()) {
                if (!_cursor.isNull(0)) {
                    _result = _cursor.getString(0);
                }
            }
            return _result;
        } finally {
            _cursor.close();
            this.query.s();
        }
    }
}
