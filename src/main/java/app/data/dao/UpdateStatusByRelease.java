package app.data.dao;

/**
 * Sets the status on all of a user's rows for one release.
 */
public final class UpdateStatusByRelease extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        UPDATE download \n        SET status = ?\n        WHERE release_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusByRelease(x1.x_2 db) {
        super(db);
    }
}
