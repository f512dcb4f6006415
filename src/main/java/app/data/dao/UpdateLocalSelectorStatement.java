package app.data.dao;

/**
 * Five placeholders: selector, ratio, change time, entity id, user id. entity_type is not matched
 * here.
 */
public final class UpdateLocalSelectorStatement extends x1.d0_2 {
    public UpdateLocalSelectorStatement(x1.x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        UPDATE media_progress\n        SET local_position_selector = ?,  \n            local_position_ratio = ?, \n            local_position_changed_at = ?\n        WHERE entity_id = ? AND user_id = ?\n        ";
    }
}
