package app.data.dao;

/**
 * Deletes a user's rows for one release that are in one status.
 */
public final class DeleteReleaseByUserStatus extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM download \n        WHERE release_id = ? AND user_id = ? AND status = ?\n        ";
    }

    public DeleteReleaseByUserStatus(x1.x_2 db) {
        super(db);
    }
}
