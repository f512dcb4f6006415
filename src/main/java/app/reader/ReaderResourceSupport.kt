package app.reader

import app.content.QueryResponse
import app.data.StreamContextEntity
import app.data.dao.ReleaseSyncDao
import app.mapping.ContentMappers
import app.mapping.CoverMapper
import app.mapping.MimeTypeMapper
import storage.StreamContextService

/** The stored stream contexts, per user and track. */
internal val StreamContextService.streamContextDao: ReleaseSyncDao get() = dao

/** The stream context stored for the user and track, or null. */
internal suspend fun ReleaseSyncDao.findStreamContext(userId: String, trackId: String): StreamContextEntity? =
    find(userId, trackId)

/** A stored stream context as the context string a reader resource carries. */
internal val ContentMappers.contextMapper get() = CoverMapper

/** A mime type as the reader's publication type (null when it is neither EPUB nor PDF). */
internal val ContentMappers.itemPublicationTypeMapper get() = MimeTypeMapper

/** The mime type of a served stream, which names its publication type. */
internal val QueryResponse.publicationType: String? get() = type
