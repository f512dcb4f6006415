package app.data.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration of BeatDatabase (drops a view). The statements Room generated for it are not in the
 * tree, and the schemas of the versions around it do not show them, so migrate() runs none; Room's
 * schema check after an upgrade across this step reports any table it leaves different.
 */
public final class ViewDropMigration extends Migration {

    public final int variant;

    public ViewDropMigration() {
        this(0);
    }

    public ViewDropMigration(int variant) {
        // The variant is kept as the generated list passes it; each value migrates 8 to 9.
        super(8, 9);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
