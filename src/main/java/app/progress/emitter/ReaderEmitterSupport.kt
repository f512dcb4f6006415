package app.progress.emitter

import app.cache.ExpiringCache
import logging.logError
import progress.model.ProgressMetadata
import reader.ReaderEngineItem
import receiver.MetadataProvider
import update.ProgressUpdate

/**
 * Looks up the metadata of the update's item and hands both to [onFound]; without metadata only
 * [onMissing]'s message is logged.
 */
internal fun MetadataProvider<ReaderEngineItem>.forProgress(
    update: ProgressUpdate,
    onMissing: () -> Any?,
    onFound: (ProgressUpdate, ProgressMetadata) -> Unit,
) {
    val metadata = find(update.readerEngineItem) ?: run {
        logError(onMissing)
        return
    }
    onFound(update, metadata)
}

/** The key under which the last update of the metadata's user and entity is kept. */
internal val ProgressMetadata.id: MutableList<Any>
    get() = mutableListOf(userId, entityType, entityId)

/**
 * Stores the value that [compute] gives under [key] and calls [onNew] with it, unless that value
 * is already stored there.
 */
internal fun <K, V> ExpiringCache<K, V>.computeIfNew(key: K, compute: () -> V, onNew: (K, V) -> Unit) {
    val value = compute()
    if (get(key) == value) return
    set(key, value)
    onNew(key, value)
}
