/*
 * Supplies the shared UPDATE that sets one user's palette. Placeholder 1 takes the palette text
 * and placeholder 2 the user id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdatePaletteStatement extends SharedSQLiteStatement {
    public UpdatePaletteStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE reader_theme SET palette = ? WHERE user_id = ?";
    }
}
