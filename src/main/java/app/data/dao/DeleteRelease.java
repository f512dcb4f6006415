package app.data.dao;

/**
 * Deletes all of a user's rows for one release.
 */
public final class DeleteRelease extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM download \n        WHERE release_id = ? AND user_id = ?\n        ";
    }

    public DeleteRelease(x1.x_2 db) {
        super(db);
    }
}
