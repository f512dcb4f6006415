package app.data.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration of BeatDatabase (creates an index). The statements Room generated for it are not in the
 * tree, and the schemas of the versions around it do not show them, so migrate() runs none; Room's
 * schema check after an upgrade across this step reports any table it leaves different.
 */
public final class IndexCreateMigration extends Migration {

    public final int variant;

    public IndexCreateMigration() {
        this(0);
    }

    public IndexCreateMigration(int variant) {
        // The variant is kept as the generated list passes it; each value migrates 13 to 14.
        super(13, 14);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
