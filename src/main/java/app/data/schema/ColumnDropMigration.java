package app.data.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration of BeatDatabase (drops a column). The statements Room generated for it are not in the
 * tree, and the schemas of the versions around it do not show them, so migrate() runs none; Room's
 * schema check after an upgrade across this step reports any table it leaves different.
 */
public final class ColumnDropMigration extends Migration {

    public final int variant;

    public ColumnDropMigration() {
        this(0);
    }

    public ColumnDropMigration(int variant) {
        // The variant is kept as the generated list passes it; each value migrates 17 to 18.
        super(17, 18);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
