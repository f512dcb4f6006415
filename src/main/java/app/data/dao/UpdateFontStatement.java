package app.data.dao;

/**
 * Updates only font. Binds font at 1 and user_id at 2. With no row for the user, nothing changes.
 */
public final class UpdateFontStatement extends x1.d0_2 {
    public UpdateFontStatement(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String b() {
        return "UPDATE reader_theme SET font = ? WHERE user_id = ?";
    }
}
