package app.data.dao;

public final class UserProfileDeleteAdapter extends x1.d0_2 {
    @Override
    public final String b() {
        // Removes every row with the given user_id. Nothing changes when no row matches.
        return "DELETE FROM user_profile WHERE user_id = ?";
    }

    public UserProfileDeleteAdapter(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }
}
