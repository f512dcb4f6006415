package app.data.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration of BeatDatabase (rebuilds a table by copying it). The statements Room generated for it are not in the
 * tree, and the schemas of the versions around it do not show them, so migrate() runs none; Room's
 * schema check after an upgrade across this step reports any table it leaves different.
 */
public final class TableCopyMigration extends Migration {

    public final int variant;

    public TableCopyMigration() {
        this(0);
    }

    public TableCopyMigration(int variant) {
        // variant 1 migrates 16 to 17. Any other value migrates 33 to 34.
        super(variant != 1 ? 33 : 16, variant != 1 ? 34 : 17);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
