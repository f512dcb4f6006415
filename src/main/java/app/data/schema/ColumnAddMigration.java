package app.data.schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto-migration of BeatDatabase (adds columns). The statements Room generated for it are not in the
 * tree, and the schemas of the versions around it do not show them, so migrate() runs none; Room's
 * schema check after an upgrade across this step reports any table it leaves different.
 */
public final class ColumnAddMigration extends Migration {

    public final int variant;

    public ColumnAddMigration() {
        this(0);
    }

    public ColumnAddMigration(int variant) {
        // variant 1 migrates 18 to 19. Any other value migrates 6 to 7.
        super(variant != 1 ? 6 : 18, variant != 1 ? 7 : 19);
        this.variant = variant;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
    }
}
