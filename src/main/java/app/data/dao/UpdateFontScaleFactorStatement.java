/*
 * Supplies the shared UPDATE that sets one user's font_scale_factor. Placeholder 1 takes the new
 * value and placeholder 2 the user id.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class UpdateFontScaleFactorStatement extends SharedSQLiteStatement {
    public UpdateFontScaleFactorStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE reader_theme SET font_scale_factor = ? WHERE user_id = ?";
    }
}
