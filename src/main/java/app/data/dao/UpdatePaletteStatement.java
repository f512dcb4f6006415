package app.data.dao;

/**
 * Updates only palette. Binds the value at 1 and user_id at 2. With no matching row, nothing
 * changes.
 */
public final class UpdatePaletteStatement extends x1.d0_2 {
    public UpdatePaletteStatement(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String b() {
        return "UPDATE reader_theme SET palette = ? WHERE user_id = ?";
    }
}
