package app.progress3;

import x1.d0_2;
import x1.x_2;

/**
 * Sets stop position, type and date and marks the row pending. Binds 1–3 are SET values and 4–6
 * are keys.
 */
public final class UpdateStopPositionStatement extends d0_2 {
    public UpdateStopPositionStatement(x_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "\n        UPDATE progress \n        SET stop_position = ?,\n" +
                "            position_type = ?,\n" +
                "            date_changed = ?,\n" +
                "            pending_dispatch = 1\n" +
                "        WHERE entity_identifier = ?\n" +
                "            AND entity_type = ?\n" +
                "            AND user_id = ?\n" +
                "        ";
    }
}
