/*
 * Turns each row of a layout-section and banner join into a pair of records for NorleRelDaoImpl,
 * which supplies the database and the prepared statement. Each call to call opens one cursor,
 * reads every row and closes the cursor, but keeps the statement. Because the statement outlives
 * each call, the same object can run its query any number of times before it is dropped.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.BannerEntity;
import app.data.LayoutSectionRecord;
import app.data.SectionNorleRelBannerRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Reads each joined row of a layout section and one of its banners into a
 * SectionNorleRelBannerRecord, in the order of the query. The statement is released when this
 * object is finalized, as the flow re-runs the query on every change.
 */
public final class BannerQuery implements Callable<List<SectionNorleRelBannerRecord>> {
    public final NorleRelDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public BannerQuery(NorleRelDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final List<SectionNorleRelBannerRecord> call() throws Exception {
        // The false flag tells Room not to copy the cursor into memory first, so rows are read
        // straight from the database cursor.
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false);
        try {
            // All ten column indexes are looked up by name once, before the loop, so a missing
            // column throws here before any row is read, and the loop then reads by position.
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int norleRelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "banner_group_id");
            int linkTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_type");
            int linkValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_value");
            int styleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "style");
            int bannerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "banner_id");
            int entityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_id");
            int entityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "entity_type");
            int subtitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            // The list is sized from the row count so it does not grow inside the loop; a query
            // with zero rows gives an empty list, not null.
            List<SectionNorleRelBannerRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Subtitle and title become null when their column is NULL; banner id, entity id
                // and entity type are read without a NULL check.
                BannerEntity banner = new BannerEntity(cursor.getString(bannerIdIndex), cursor.getString(entityIdIndex), cursor.getString(entityTypeIndex), cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex), cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex));
                // Link value is passed before link type, matching the LayoutSectionRecord argument
                // order, and each of link value, link type and style becomes null for a NULL
                // column.
                LayoutSectionRecord section = new LayoutSectionRecord(cursor.getString(nameIndex), cursor.getString(norleRelIdIndex), cursor.isNull(linkValueIndex) ? null : cursor.getString(linkValueIndex), cursor.isNull(linkTypeIndex) ? null : cursor.getString(linkTypeIndex), cursor.isNull(styleIndex) ? null : cursor.getString(styleIndex));
                records.add(new SectionNorleRelBannerRecord(banner, section));
            }
            return records;
        } finally {
            // Closing in finally frees the cursor even when a column lookup or a row read throws,
            // while the statement is kept for the next run.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.statement.release();
    }
}
