package app.data.migrations;

public final class MigrationPurchasedIsPurchased3To4 extends y1.b_2 {
    public final DatabaseMigrations database;

    public MigrationPurchasedIsPurchased3To4(DatabaseMigrations database) {
        super(3, 4);
        this.database = database;
    }

    @Override
    public final void a(c2.c_2 database) {
        DatabaseMigrations.registerMigration(this.database, this);
        database.h();
        try {
            // A NOT NULL column added to a table with rows needs a non-null default. Every
            // existing row becomes is_purchased = 1.
            DatabaseMigrations.executeSql(this.database, database, "\n" +
                "                    ALTER TABLE purchased_release \n" +
                "                        ADD COLUMN is_purchased INT NOT NULL DEFAULT 1\n" +
                "                    ");
            database.D();
        } finally {
            database.O();
        }
    }
}
