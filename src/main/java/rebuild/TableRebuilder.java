package rebuild;

import androidx.room.migration.AutoMigrationSpec;

/** The auto-migration spec of the recent release migration; it adds no post-migration step. */
public final class TableRebuilder implements AutoMigrationSpec {
}
