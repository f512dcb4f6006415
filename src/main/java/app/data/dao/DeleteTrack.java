package app.data.dao;

/**
 * Deletes exactly one row, keyed by release, track and user id.
 */
public final class DeleteTrack extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM download \n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public DeleteTrack(x1.x_2 db) {
        super(db);
    }
}
