/*
 * Room-backed LayoutSectionDao that builds its insert adapter and delete statement from one
 * database. Each write method hands a callable to CoroutinesRoom.execute, which runs it in a
 * transaction on Room's executor and resumes the continuation with the result. The replace
 * operation is not written here; it goes to the interface's default implementation.
 */
package app.data.dao;

import java.util.List;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import app.data.LayoutSectionEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ReleaseCacheDao implements LayoutSectionDao {
    public final RoomDatabase database;
    public final LayoutSectionInsertAdapter insertAdapter;

    public final LayoutSectionDeleteQuery deleteAdapter;

    public ReleaseCacheDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new LayoutSectionInsertAdapter(roomDatabase, 1);
        this.deleteAdapter = new LayoutSectionDeleteQuery(roomDatabase);
    }

    @Override
    public final Object insertLayoutSections(List list, Continuation continuation) {
        // The true argument asks CoroutinesRoom to run the callable inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new LayoutSectionInsertCallable(this, list), continuation);
    }

    @Override
    public final Object deleteLayoutSectionsForRelease(String str, Continuation continuation) {
        return CoroutinesRoom.execute(this.database, true, new StringUpdateCallable(this, str), continuation);
    }

    @Override
    public final Object replaceLayoutSectionsInternal(String str, List<LayoutSectionEntity> list, Continuation<? super Unit> continuation) {
        // The default implementation receives this dao, so it can call back into the insert and
        // delete methods above.
        return LayoutSectionDao.DefaultImpls.replaceLayoutSectionsInternal(this, str, list, continuation);
    }
}
