package app.reader.telnetro

import app.identity.Identity
import app.reader.ReaderEngineItemIdentity
import reader.ReaderEngineItem

/**
 * Finds who reads which publication for a reader item: the session the engine opens it in.
 * app.reader.mapping.ReaderEngineItemMapper is the app's converter.
 */
interface ReaderItemConverter<T> {
    fun map(readerEngineItem: ReaderEngineItem): T?
}

/** The reading system takes any converter of reader items. */
typealias ReaderEngineItemMapper = ReaderItemConverter<*>

/** The item's session identity, or null when the converter knows no user and release for it. */
internal fun ReaderItemConverter<*>.toIdentity(item: ReaderEngineItem): Identity? =
    when (val identity = map(item)) {
        is Identity -> identity
        is ReaderEngineItemIdentity -> Identity(identity.userId ?: "guest", identity.releaseId)
        else -> null
    }

/** The publication the session opens. */
internal val Identity.id: String get() = publicationId.orEmpty()

/** The user the session is opened for. */
internal val Identity.type: String get() = userId
