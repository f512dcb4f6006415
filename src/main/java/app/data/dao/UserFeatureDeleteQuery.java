/*
 * A shared delete statement that removes every user_feature row for one user. Because it uses IS,
 * binding NULL removes the rows whose user_id is NULL.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;

public final class UserFeatureDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "\n        DELETE \n        FROM user_feature \n        WHERE user_feature.user_id IS ?\n        ";
    }

    public UserFeatureDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
