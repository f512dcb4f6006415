/*
 * Reusable delete statement that clears every actor_top_release row of one actor; the actor id
 * fills its only placeholder.
 */
package app.data.dao;


import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
public final class ActorTopReleaseDeleter extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM actor_top_release WHERE actor_id = ?";
    }

    public ActorTopReleaseDeleter(final RoomDatabase chapterDatabase) {
        super(chapterDatabase);
    }
}
