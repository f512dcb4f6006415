package dbsupport;

import androidx.room.migration.AutoMigrationSpec;

/** The auto-migration spec of the user bookmark migration; it adds no post-migration step. */
public final class BookmarkMigrationSpec implements AutoMigrationSpec {
}
