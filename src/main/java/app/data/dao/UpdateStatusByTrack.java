package app.data.dao;

/**
 * Sets the status on one row, keyed by release, track and user.
 */
public final class UpdateStatusByTrack extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        UPDATE download \n        SET status = ?\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusByTrack(x1.x_2 db) {
        super(db);
    }
}
