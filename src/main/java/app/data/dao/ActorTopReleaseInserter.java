package app.data.dao;

import app.data.ActorTopReleaseEntity;

/**
 * This link inserter replaces a conflicting row instead of ignoring it. A referenceId of 0 binds
 * as NULL through nullif.
 */
public final class ActorTopReleaseInserter extends x1.i_2 {
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `actor_top_release` (`reference_id`,`release_id`,`actor_id`) VALUES (nullif(?, 0),?,?)";
    }

    public ActorTopReleaseInserter(final x1.x_2 chapterDatabase, final int mode) {
        super(chapterDatabase, mode);
    }

    @Override
    public final void d(final b2.f_2 statement, final Object item) {
        final ActorTopReleaseEntity actorTopReleaseEntity = (ActorTopReleaseEntity) item;
        statement.B(1, actorTopReleaseEntity.referenceId);
        statement.l(2, actorTopReleaseEntity.releaseId);
        statement.l(3, actorTopReleaseEntity.actorId);
    }
}
