package app.data.dao;

import app.data.MimeTypeEntity;
import app.model.ContentType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the mime_type table, implemented by MimeTypeDaoImpl. The suspend methods take the
 * caller's continuation last, as Kotlin compiles them.
 */
public interface ItemDao {
    Object observeAll(Continuation<? super Unit> continuation);

    Object insertItem(MimeTypeEntity entity, Continuation<? super Unit> continuation);

    Object getMimeTypeFor(String entityId, ContentType entityType, Continuation<? super MimeTypeEntity> continuation);
}
