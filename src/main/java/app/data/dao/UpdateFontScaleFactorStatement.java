package app.data.dao;

/**
 * Updates only font_scale_factor. Binds the value at 1 and user_id at 2. With no matching row,
 * nothing changes.
 */
public final class UpdateFontScaleFactorStatement extends x1.d0_2 {
    public UpdateFontScaleFactorStatement(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String b() {
        return "UPDATE reader_theme SET font_scale_factor = ? WHERE user_id = ?";
    }
}
