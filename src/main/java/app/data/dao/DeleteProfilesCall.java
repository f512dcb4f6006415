/*
 * Writes a list of user profiles with UserProfileDaoImpl's insertAdapter, whose statement is
 * INSERT OR REPLACE, inside one transaction; insertUserProfiles runs it. A failure on any profile
 * rolls back the whole list, and the call returns Unit.
 */
package app.data.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

public final class DeleteProfilesCall implements Callable {
    public final UserProfileDaoImpl this$0;
    public final List $profiles;

    public DeleteProfilesCall(UserProfileDaoImpl userProfileDaoImpl, List list) {
        this.this$0 = userProfileDaoImpl;
        this.$profiles = list;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.this$0.database;
        roomDatabase.beginTransaction();
        try {
            this.this$0.insertAdapter.insert(this.$profiles);
            roomDatabase.setTransactionSuccessful();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
