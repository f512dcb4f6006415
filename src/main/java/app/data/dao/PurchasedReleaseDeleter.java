package app.data.dao;

/**
 * Removes every purchased_release row of one user, whatever their is_purchased flag.
 */
public final class PurchasedReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM purchased_release WHERE purchased_release.user_id = ?";
    }

    public PurchasedReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
