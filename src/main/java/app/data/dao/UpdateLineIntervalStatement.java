package app.data.dao;

/**
 * Updates only line_interval. Binds the value at 1 and user_id at 2. With no matching row, nothing
 * changes.
 */
public final class UpdateLineIntervalStatement extends x1.d0_2 {
    public UpdateLineIntervalStatement(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String b() {
        return "UPDATE reader_theme SET line_interval = ? WHERE user_id = ?";
    }
}
