package app.data.dao;

/**
 * Clears the table for every user. There are no placeholders to bind.
 */
public final class DeleteAll extends x1.d0_2 {
    @Override
    public final String b() {
        return "DELETE FROM download";
    }

    public DeleteAll(x1.x_2 database) {
        super(database);
    }
}
