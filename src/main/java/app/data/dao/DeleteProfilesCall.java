package app.data.dao;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Hands the whole list to insertAdapter.f, whose statement is INSERT OR REPLACE, so profiles are
 * written, not deleted. k() in finally runs even if f throws.
 */
public final class DeleteProfilesCall implements Callable {
    public final UserProfileDaoImpl this$0;
    public final List $profiles;

    public DeleteProfilesCall(UserProfileDaoImpl userProfileDaoImpl, List list) {
        this.this$0 = userProfileDaoImpl;
        this.$profiles = list;
    }

    @Override
    public final Object call() throws Exception {
        x1.x_2 roomDatabase = this.this$0.database;
        roomDatabase.c();
        try {
            this.this$0.insertAdapter.f(this.$profiles);
            roomDatabase.p();
            Unit unit = Unit.INSTANCE;
            return unit;
        } finally {
            roomDatabase.k();
        }
    }
}
