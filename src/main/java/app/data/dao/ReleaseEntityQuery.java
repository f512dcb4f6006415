package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row into a list of ImageEntity. s() is called on the statement only in finalize().
 */
public final class ReleaseEntityQuery implements Callable {
    public final SyncCalls this$0;
    public final x1.b0_2 val$_statement;

    public ReleaseEntityQuery(SyncCalls syncCalls, x1.b0_2 statement) {
        this.this$0 = syncCalls;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        SyncCalls syncCalls = this.this$0;
        Cursor cursor = z1.b_2.b(syncCalls.database, this.val$_statement, false);
        try {
            int entityIdIndex = z1.a_2.b(cursor, "entity_id");
            int entityTypeIndex = z1.a_2.b(cursor, "entity_type");
            int widthIndex = z1.a_2.b(cursor, "width");
            int urlIndex = z1.a_2.b(cursor, "url");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(entityIdIndex);
                String string2 = cursor.isNull(entityTypeIndex) ? null : cursor.getString(entityTypeIndex);
                // entity_type must map to an EntityType. A NULL column, or any value for which
                // parseKindByName yields null, aborts the whole read with IllegalStateException;
                // the finally still closes the cursor.
                EntityType parseKindByName = CommonUtils.parseKindByName(string2);
                if (parseKindByName == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.example.core.common.model.EntityType', but it was NULL.");
                }
                // width is read with getInt, and entity_id and url with getString, with no null
                // check.
                arrayList.add(new ImageEntity(string, parseKindByName, cursor.getInt(widthIndex), cursor.getString(urlIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.val$_statement.s();
    }
}
