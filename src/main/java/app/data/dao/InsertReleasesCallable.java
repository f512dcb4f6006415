/*
 * Inserts a batch through the BookmarkDaoImpl's insertUserBookmarkAdapter inside one transaction
 * and returns Unit once it commits.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class InsertReleasesCallable implements Callable {
    public final BookmarkDaoImpl dao;

    public final List releases;

    /**
     * The constructor asks for an ArrayList, although the field and the insert work with any List.
     */
    public InsertReleasesCallable(BookmarkDaoImpl bookmarkDaoImpl, ArrayList list) {
        this.dao = bookmarkDaoImpl;
        this.releases = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        BookmarkDaoImpl bookmarkDaoImpl = this.dao;
        RoomDatabase roomDatabase = bookmarkDaoImpl.database;
        // The commit flag is set only after every element is inserted, and the inner finally ends
        // the transaction either way, so a partial batch never commits.
        roomDatabase.beginTransaction();
        try {
            bookmarkDaoImpl.insertUserBookmarkAdapter.insert(this.releases);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
