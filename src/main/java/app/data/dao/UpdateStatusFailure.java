package app.data.dao;

/**
 * Sets status and failure reason on one row. The attempt count is left unchanged.
 */
public final class UpdateStatusFailure extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        UPDATE download \n        SET status = ?,\n            failure_reason = ?\n        WHERE release_id = ? AND track_id = ? AND user_id = ?\n        ";
    }

    public UpdateStatusFailure(x1.x_2 db) {
        super(db);
    }
}
