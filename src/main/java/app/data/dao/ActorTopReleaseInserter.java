/*
 * Writes actor-top-release entities into actor_top_release, one row per entity, replacing any
 * existing row they conflict with. Room's insertion adapter calls bind once per entity to fill the
 * three placeholders in column order.
 */
package app.data.dao;

import app.data.ActorTopReleaseEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActorTopReleaseInserter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // nullif turns a reference id of 0 into NULL, so an entity without an assigned id never
        // stores 0 in reference_id.
        return "INSERT OR REPLACE INTO `actor_top_release` (`reference_id`,`release_id`,`actor_id`) VALUES (nullif(?, 0),?,?)";
    }

    public ActorTopReleaseInserter(final RoomDatabase chapterDatabase, final int mode) {
        super(chapterDatabase);
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final ActorTopReleaseEntity actorTopReleaseEntity = (ActorTopReleaseEntity) item;
        statement.bindLong(1, actorTopReleaseEntity.getReferenceId());
        statement.bindString(2, actorTopReleaseEntity.getReleaseId());
        statement.bindString(3, actorTopReleaseEntity.getActorId());
    }
}
