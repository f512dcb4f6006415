/*
 * Room DAO for the mime_type table, whose rows hold an entity id, a content type and a mime type.
 * Writes go through an insert-or-replace adapter and a shared delete-all statement, both built
 * once in the constructor against the same database. Reads bind the id and the content type name
 * and pass the query to ImageByEntityCallable. Each operation is dispatched through
 * CoroutinesRoom.execute, with writes flagged as in-transaction and the read as not, so callers
 * suspend until the database work finishes.
 */
package app.data.dao;

import android.os.CancellationSignal;

import app.data.MimeTypeEntity;
import app.model.ContentType;
import converters.Converters;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MimeTypeDaoImpl implements ItemDao {
    /**
     * The content type is converted with name() directly, so this instance is only touched by
     * getClass.
     */
    public final Converters converters = new Converters();

    public final RoomDatabase database;

    public final EntityInsertionAdapter insertAdapter;

    public final DeleteAllMimeTypesStatement deleteAllStatement;

    public MimeTypeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE overwrites a conflicting existing row instead of failing the insert.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `mime_type` (`entity_id`,`entity_type`,`mime_type`) VALUES (?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object value) {
                MimeTypeEntity entity = (MimeTypeEntity)value;
                statement.bindString(1, entity.getEntityId());
                MimeTypeDaoImpl.this.converters.getClass();
                ContentType contentType = entity.getEntityType();
                String typeName;
                // The content type is stored as its enum constant name. A null type is bound as
                // SQL NULL at index 2.
                if(contentType != null) {
                    typeName = contentType.name();
                }
                else {
                    typeName = null;
                }

                if(typeName == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, typeName);
                }

                // entity id and mime type are bound without null checks.
                statement.bindString(3, entity.getMimeType());
            }
        };
        this.deleteAllStatement = new DeleteAllMimeTypesStatement(__db);
    }

    @Override
    public Object observeAll(Continuation<? super Unit> continuation) {
        MimeTypeDeleteAllCallable callable = new MimeTypeDeleteAllCallable(this);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object insertItem(MimeTypeEntity entity, Continuation<? super Unit> continuation) {
        // The single insert is wrapped in an explicit transaction. If insert throws,
        // endTransaction runs without setTransactionSuccessful and the write is rolled back.
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                MimeTypeDaoImpl.this.database.beginTransaction();
                try {
                    MimeTypeDaoImpl.this.insertAdapter.insert(entity);
                    MimeTypeDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    MimeTypeDaoImpl.this.database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public Object getMimeTypeFor(String s, ContentType contentType, Continuation<? super MimeTypeEntity> continuation) {
        // Pooled query with two placeholders: 1 takes the entity id and 2 takes the type name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mime_type WHERE entity_id = ? AND entity_type = ?", 2);
        query.bindString(1, s);
        this.converters.getClass();
        // Uses the same name() mapping as the insert adapter, so lookups match stored text. A null
        // type binds NULL, and under SQL's = operator that matches no row.
        String string = contentType != null ? contentType.name() : null;
        if(string == null) {
            query.bindNull(2);
        }
        else {
            query.bindString(2, string);
        }

        // Runs as a non-transactional read with a new cancellation signal, and the query is handed
        // over together with this DAO.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new ImageByEntityCallable(this, query), continuation);
    }
}
