/*
 * Supplies the insert SQL for layout_section rows and binds one LayoutSectionEntity to its six
 * placeholders. Placeholders are filled in the column order of the statement, with the nullable
 * text fields bound as NULL when absent.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.LayoutSectionEntity;

public final class LayoutSectionInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR IGNORE skips a conflicting row silently instead of failing the batch. nullif turns a
        // reference id of 0 into NULL; any other value, e.g. 42, is inserted as given.
        return "INSERT OR IGNORE INTO `layout_section` (`reference_id`,`banner_group_id`,`link_value`,`link_type`,`style`,`user_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    public LayoutSectionInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        LayoutSectionEntity layoutSectionEntity2 = (LayoutSectionEntity) obj;
        // Placeholder numbers must follow the column list in createQuery: reference_id,
        // banner_group_id, link_value, link_type, style, user_id.
        sqliteStatement.bindLong(1, layoutSectionEntity2.getReferenceId());
        // norleRelId is bound without a null check, so it must be non-null. The remaining text
        // fields bind NULL when absent.
        sqliteStatement.bindString(2, layoutSectionEntity2.getNorleRelId());
        String str = layoutSectionEntity2.getLinkValue();
        if (str == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, str);
        }
        String str2 = layoutSectionEntity2.getLinkType();
        if (str2 == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, str2);
        }
        String str3 = layoutSectionEntity2.getStyle();
        if (str3 == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, str3);
        }
        String str4 = layoutSectionEntity2.getUserId();
        if (str4 == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, str4);
        }
    }
}
