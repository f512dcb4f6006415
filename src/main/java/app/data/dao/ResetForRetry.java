package app.data.dao;

/**
 * Sets the new status on one row and clears failure reason, url and attempt count.
 */
public final class ResetForRetry extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        UPDATE download \n        SET status = ?,\n            failure_reason = null,\n            download_attempt = 0,\n            url = null\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public ResetForRetry(x1.x_2 db) {
        super(db);
    }
}
