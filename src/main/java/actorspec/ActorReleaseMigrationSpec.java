package actorspec;

import androidx.room.migration.AutoMigrationSpec;

/** The auto-migration spec of the actor top release migration; it adds no post-migration step. */
public final class ActorReleaseMigrationSpec implements AutoMigrationSpec {
}
