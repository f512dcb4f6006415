package app.data.dao;

/**
 * Removes every top-release row for one actor; no match deletes nothing.
 */
public final class ActorTopReleaseDeleter extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM actor_top_release WHERE actor_id = ?";
    }

    public ActorTopReleaseDeleter(final x1.x_2 chapterDatabase) {
        super(chapterDatabase);
    }
}
