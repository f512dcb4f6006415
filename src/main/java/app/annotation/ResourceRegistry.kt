/*
 * Keeps concurrent maps from integer ids to data sources, resource providers, publications and
 * resource holders, and serves ResourceProviderRegistry through resourceProviders. Data sources
 * get ids from a counter, while publications are keyed by their own publicationId, so a duplicate
 * publicationId replaces the earlier entry.
 */
package app.annotation

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceProvider
import java.util.concurrent.ConcurrentHashMap
import provider.ResourceProviderRegistry

class ResourceRegistry : ResourceProviderRegistry {
    val dataSources = ConcurrentHashMap<Int, RandomAccessDataSource>()
    var nextId = 0

    /**
     * Pre-increment, so the first id is 1 and 0 is never handed out; unregistering an unknown id
     * does nothing.
     */
    fun register(dataSource: RandomAccessDataSource): Int {
        ++nextId
        dataSources[nextId] = dataSource
        return nextId
    }

    fun unregister(id: Int) {
        dataSources.remove(id)
    }

    override val resourceProviders = ConcurrentHashMap<Int, ResourceProvider>()
    internal val publicationMap = ConcurrentHashMap<Int, ReaderPublicationImpl>()
    val playerMap = ConcurrentHashMap<Int, ResourceHolder>()

    internal fun addEntry(entry: ReaderPublicationImpl) {
        publicationMap[entry.publicationId] = entry
    }

    /** Publications are handed over under their SDK type; all of them are ReaderPublicationImpl. */
    internal fun addEntry(entry: com.telnetro.readingsystem.base.ReaderPublication) =
        addEntry(entry as ReaderPublicationImpl)
}
