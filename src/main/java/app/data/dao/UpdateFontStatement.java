/*
 * Supplies the shared UPDATE that sets one user's font. Placeholder 1 takes the font text and
 * placeholder 2 the user id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateFontStatement extends SharedSQLiteStatement {
    public UpdateFontStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE reader_theme SET font = ? WHERE user_id = ?";
    }
}
