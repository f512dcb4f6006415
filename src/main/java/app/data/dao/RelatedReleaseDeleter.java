package app.data.dao;

/**
 * Removes every related entry listed under one source release id.
 */
public final class RelatedReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM related_release WHERE related_release.release_id = ?";
    }

    public RelatedReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
