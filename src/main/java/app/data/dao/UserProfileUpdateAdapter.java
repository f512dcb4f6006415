package app.data.dao;

public final class UserProfileUpdateAdapter extends x1.d0_2 {
    @Override
    public final String b() {
        // Placeholders are 1 username, 2 avatar_id, 3 user_id. Only these two columns change.
        return "\n        UPDATE user_profile \n        SET username = ?, avatar_id = ?\n        WHERE user_id = ?\n        ";
    }

    public UserProfileUpdateAdapter(x1.x_2 roomDatabase) {
        super(roomDatabase);
    }
}
