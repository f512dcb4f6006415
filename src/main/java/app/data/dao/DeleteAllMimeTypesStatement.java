package app.data.dao;

/**
 * No WHERE clause, so executing it removes every mime_type row.
 */
public final class DeleteAllMimeTypesStatement extends x1.d0_2 {
    public DeleteAllMimeTypesStatement(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String b() {
        return "DELETE FROM mime_type";
    }
}
