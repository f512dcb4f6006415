package app.progress3;

import x1.d0_2;
import x1.x_2;

/**
 * Deletes the row matching entity identifier, type and user id.
 */
public final class DeleteProgressStatement extends d0_2 {
    public DeleteProgressStatement(x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        DELETE FROM progress \n        WHERE entity_identifier = ?\n            AND entity_type = ?\n            AND user_id = ?\n        ";
    }
}
