package app.data.dao;

import android.database.Cursor;

import app.data.BannerEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row into a list of BannerEntity. s() is called on the statement only in finalize().
 */
public final class BannerListQuery implements Callable {
    public final BannerDaoImpl this$0;
    public final x1.b0_2 val$_statement;

    public BannerListQuery(BannerDaoImpl bannerDaoImpl, x1.b0_2 statement) {
        this.this$0 = bannerDaoImpl;
        this.val$_statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = z1.b_2.b(this.this$0.database, this.val$_statement, false);
        try {
            int bannerIdIndex = z1.a_2.b(cursor, "banner_id");
            int entityIdIndex = z1.a_2.b(cursor, "entity_id");
            int entityTypeIndex = z1.a_2.b(cursor, "entity_type");
            int subtitleIndex = z1.a_2.b(cursor, "subtitle");
            int titleIndex = z1.a_2.b(cursor, "title");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // banner_id, entity_id and entity_type are read without a null check. subtitle and
                // title become null when their column is NULL. entity_type stays a raw string
                // here, unlike ReleaseEntityQuery, which maps it to EntityType.
                arrayList.add(new BannerEntity(cursor.getString(bannerIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * s() runs on the statement only when this object is finalized.
     */
    @Override
    public final void finalize() {
        this.val$_statement.s();
    }
}
