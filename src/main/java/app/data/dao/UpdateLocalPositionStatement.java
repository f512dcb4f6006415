package app.data.dao;

/**
 * Five placeholders in this order: position, change time, entity id, entity type, user id.
 */
public final class UpdateLocalPositionStatement extends x1.d0_2 {
    public UpdateLocalPositionStatement(x1.x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        UPDATE media_progress\n        SET local_position = ?, local_position_changed_at = ?\n        WHERE entity_id = ? AND entity_type = ? AND user_id = ?\n        ";
    }
}
