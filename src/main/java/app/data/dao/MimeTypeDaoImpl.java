package app.data.dao;

import android.os.CancellationSignal;

import app.data.MimeTypeEntity;
import app.model.ContentType;
import app.util2.CommonUtils;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores mime types keyed by entity_id and entity_type. The type is written as the ContentType
 * constant name.
 */
public final class MimeTypeDaoImpl implements ItemDao {
    public final CommonUtils converters = new CommonUtils();

    public final x1.x_2 database;

    public final x1.i_2 insertAdapter;

    public final DeleteAllMimeTypesStatement deleteAllStatement;

    public MimeTypeDaoImpl(x1.x_2 __db) {
        this.database = __db;
        this.insertAdapter = new x1.i_2(__db, 1) {
            @Override
            public String b() {
                // OR REPLACE makes a second insert with a conflicting key overwrite the stored row
                // instead of failing.
                return "INSERT OR REPLACE INTO `mime_type` (`entity_id`,`entity_type`,`mime_type`) VALUES (?,?,?)";
            }

            @Override
            public final void d(b2.f_2 statement, Object value) {
                MimeTypeEntity entity = (MimeTypeEntity)value;
                statement.l(1, entity.entityId);
                MimeTypeDaoImpl.this.converters.getClass();
                ContentType contentType = entity.entityType;
                String typeName;
                if(contentType != null) {
                    // name() is stored, so renaming a ContentType constant makes rows written
                    // under the old name stop matching getMimeTypeFor.
                    typeName = contentType.name();
                }
                else {
                    typeName = null;
                }

                // A null type takes the a0 branch instead of being bound with l.
                if(typeName == null) {
                    statement.a0(2);
                }
                else {
                    statement.l(2, typeName);
                }

                statement.l(3, entity.mimeType);
            }
        };
        this.deleteAllStatement = new DeleteAllMimeTypesStatement(__db);
    }

    @Override
    public Object observeAll(EntityUpdate continuation) {
        MimeTypeDeleteAllCallable callable = new MimeTypeDeleteAllCallable(this);
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public Object insertItem(MimeTypeEntity entity, Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public Object call() throws Exception {
                // c() comes first. p() is reached only if the insert returns without throwing, and
                // k() runs on every path.
                MimeTypeDaoImpl.this.database.c();
                try {
                    MimeTypeDaoImpl.this.insertAdapter.e(entity);
                    MimeTypeDaoImpl.this.database.p();
                    return Unit.INSTANCE;
                }
                finally {
                    MimeTypeDaoImpl.this.database.k();
                }
            }
        };
        return x1.f_2.c(this.database, callable, continuation);
    }

    @Override
    public Object getMimeTypeFor(String s, ContentType contentType, MimeTypeQueryContinuation continuation) {
        x1.b0_2 query = x1.b0_2.g(2, "SELECT * FROM mime_type WHERE entity_id = ? AND entity_type = ?");
        query.l(1, s);
        this.converters.getClass();
        // This must use the same name() mapping as the insert adapter, or lookups miss stored
        // rows.
        String string = contentType != null ? contentType.name() : null;
        if(string == null) {
            query.a0(2);
        }
        else {
            query.l(2, string);
        }

        return x1.f_2.b(this.database, new CancellationSignal(), new ImageByEntityCallable(this, query), continuation);
    }
}
