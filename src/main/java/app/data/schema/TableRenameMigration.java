package app.data.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration of BeatDatabase (renames a table). The statements Room generated for it are not in the
 * tree, and the schemas of the versions around it do not show them, so migrate() runs none; Room's
 * schema check after an upgrade across this step reports any table it leaves different.
 */
public final class TableRenameMigration extends Migration {

    public final int variant;

    public TableRenameMigration() {
        this(0);
    }

    public TableRenameMigration(int variant) {
        // The variant is kept as the generated list passes it; each value migrates 32 to 33.
        super(32, 33);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
