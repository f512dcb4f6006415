package app.data.dao;

/**
 * Removes one finished pair; binds release id first, then user id.
 */
public final class FinishedReleaseEntryDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "\n        DELETE FROM finished_release \n        WHERE finished_release.release_id = ? AND finished_release.user_id = ? \n        ";
    }

    public FinishedReleaseEntryDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
