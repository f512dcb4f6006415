/*
 * Inserts one pending-removal record through the release group DAO's insertion adapter and returns
 * Unit. The transaction around the insert commits only when insert returns without throwing.
 */
package app.data.dao;

import app.data.PendingRemovalUserGroupReleaseEntity;
import kotlin.Unit;

import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;

/**
 * Inserts one pending_removal_user_group_release row through the DAO's insertion adapter, inside
 * one transaction.
 */
public final class UpsertCallable implements Callable {
    public final ReleaseGroupDaoImpl owner;
    public final PendingRemovalUserGroupReleaseEntity pendingRemoval;

    public UpsertCallable(ReleaseGroupDaoImpl owner, PendingRemovalUserGroupReleaseEntity pendingRemoval) {
        this.owner = owner;
        this.pendingRemoval = pendingRemoval;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = owner.database;
        roomDatabase.beginTransaction();
        try {
            owner.pendingRemovalInsertAdapter.insert(this.pendingRemoval);
            // This is skipped if insert throws, so endTransaction then rolls back and the
            // exception reaches the caller.
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
