package app.progress3;

import x1.d0_2;
import x1.x_2;

/**
 * Stores the progress id and clears pending_dispatch together, so the row leaves the pending
 * query.
 */
public final class SetProgressIdStatement extends d0_2 {
    public SetProgressIdStatement(x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        UPDATE progress \n        SET progress_id = ?,\n"
                + "            pending_dispatch = 0\n"
                + "        WHERE entity_identifier = ?\n"
                + "            AND entity_type = ?\n"
                + "            AND user_id = ?\n"
                + "        ";
    }
}
