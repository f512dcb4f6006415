/*
 * Shared delete statement for the layout_section rows that belong to one user_id.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LayoutSectionDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        // IS, unlike =, also matches when both sides are NULL, so binding NULL deletes the rows
        // that have no user.
        return "DELETE FROM layout_section WHERE user_id IS ?";
    }

    public LayoutSectionDeleteQuery(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
