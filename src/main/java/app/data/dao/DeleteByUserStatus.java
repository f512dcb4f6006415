package app.data.dao;

/**
 * Deletes every row of one user that is in one status.
 */
public final class DeleteByUserStatus extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM download \n        WHERE user_id = ? AND status = ?\n        ";
    }

    public DeleteByUserStatus(x1.x_2 db) {
        super(db);
    }
}
