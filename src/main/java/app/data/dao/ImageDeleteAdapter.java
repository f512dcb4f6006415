/*
 * Holds a reusable delete statement that removes image rows matching an entity_id and entity_type,
 * bound in that order.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
public final class ImageDeleteAdapter extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        return "DELETE FROM image WHERE entity_id = ? AND entity_type = ?";
    }

    public ImageDeleteAdapter(RoomDatabase database) {
        super(database);
    }

}
