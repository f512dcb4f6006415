package app.data.dao;

/**
 * Placeholders are status, failure reason, attempt count, then release, track and user ids.
 */
public final class UpdateStatusAttempt extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        UPDATE download \n        SET status = ?,\n            failure_reason = ?,\n            download_attempt = ?\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusAttempt(x1.x_2 db) {
        super(db);
    }
}
