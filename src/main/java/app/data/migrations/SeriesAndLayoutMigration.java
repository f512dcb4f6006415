package app.data.migrations;

public final class SeriesAndLayoutMigration extends y1.b_2 {

    public final int variant;

    public SeriesAndLayoutMigration(int variant) {
        // variant 1 migrates 9 to 10 and creates two tables. variant 0 migrates 22 to 23 and adds
        // a column.
        super(variant != 1 ? 22 : 9, variant != 1 ? 23 : 10);
        this.variant = variant;
    }

    @Override
    public void a(c2.c_2 supportSQLiteDatabase) {
        switch (variant) {
            case 0:
                // Existing series rows get NULL for description.
                String variant1 = "ALTER TABLE `series` ADD COLUMN `description` TEXT DEFAULT NULL";
                supportSQLiteDatabase.k(variant1);
                break;
            default:
                String variant2 = "CREATE TABLE IF NOT EXISTS `layout_section` ("
                        + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `banner_group_id` TEXT NOT NULL, `link_value` TEXT, `link_type` TEXT,"
                        + " `style` TEXT, `user_id` TEXT)";
                supportSQLiteDatabase.k(variant2);
                // banner_overlay has no key linking it to layout_section, so the two tables are
                // independent.
                String variant3 = "CREATE TABLE IF NOT EXISTS `banner_overlay` ("
                        + "`reference_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `banner_id` TEXT NOT NULL, `overlay_type` TEXT NOT NULL,"
                        + " `overlay_value` TEXT NOT NULL)";
                supportSQLiteDatabase.k(variant3);
                break;
        }
    }
}
