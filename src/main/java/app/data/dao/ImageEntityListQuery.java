package app.data.dao;

import android.database.Cursor;

import app.data.ImageEntity;
import app.model.EntityType;
import app.util2.CommonUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the entity_id, entity_type, width and url columns into ImageEntity rows.
 */
public final class ImageEntityListQuery implements Callable<List<? extends ImageEntity>> {
    public final ImageDaoImpl database;
    public final x1.b0_2 statement;

    public ImageEntityListQuery(ImageDaoImpl imageDaoImpl, x1.b0_2 roomSQLiteQuery) {
        this.database = imageDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final List<? extends ImageEntity> call() throws Exception {
        ArrayList arrayList;
        ImageDaoImpl imageDaoImpl = this.database;
        Cursor query = z1.b_2.b(imageDaoImpl.database, this.statement, false);
        try {
            // The column positions are resolved once by name, before the loop, and reused for
            // every row.
            int columnIndexOrThrow = z1.a_2.b(query, "entity_id");
            int columnIndexOrThrow2 = z1.a_2.b(query, "entity_type");
            int columnIndexOrThrow3 = z1.a_2.b(query, "width");
            int columnIndexOrThrow4 = z1.a_2.b(query, "url");
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string = query.getString(columnIndexOrThrow);
                String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                // This throws NullPointerException if converters is null, even though
                // parseKindByName is static.
                imageDaoImpl.converters.getClass();
                EntityType parseKindByName = CommonUtils.parseKindByName(string2);
                // A row whose entity_type gives no EntityType aborts the whole read. Rows
                // collected so far are dropped, and the cursor still closes in finally.
                if (parseKindByName != null) {
                    arrayList.add(new ImageEntity(string, parseKindByName, query.getInt(columnIndexOrThrow3), query.getString(columnIndexOrThrow4)));
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'no.rensavo.core.common.model.EntityType', but it was NULL.");
                }
            }
        } finally {
            query.close();
        }
        return arrayList;
    }

    @Override
    public final void finalize() {
        this.statement.s();
    }
}
