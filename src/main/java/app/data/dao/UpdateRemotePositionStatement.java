package app.data.dao;

/**
 * Seven placeholders: position, selector, ratio, change time, entity id, entity type, user id.
 */
public final class UpdateRemotePositionStatement extends x1.d0_2 {
    public UpdateRemotePositionStatement(x1.x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        UPDATE media_progress\n        SET remote_position = ?, \n            remote_position_selector = ?, \n            remote_position_ratio = ?,\n            remote_position_changed_at = ?\n        WHERE entity_id = ? AND entity_type = ? AND user_id = ?\n        ";
    }
}
