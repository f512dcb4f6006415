package app.progress3;

import x1.d0_2;
import x1.x_2;

/**
 * Clears only pending_dispatch, leaving progress_id and positions unchanged.
 */
public final class ClearPendingStatement extends d0_2 {
    public ClearPendingStatement(x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        UPDATE progress \n        SET pending_dispatch = 0\n"
                + "        WHERE entity_identifier = ?\n"
                + "            AND entity_type = ?\n"
                + "            AND user_id = ?\n"
                + "        ";
    }
}
