package app.annotation

import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceProvider
import java.util.concurrent.ConcurrentHashMap
import provider.ResourceProviderRegistry

class ResourceRegistry : ResourceProviderRegistry {
    private val dataSources = ConcurrentHashMap<Int, RandomAccessDataSource>()
    private var nextId = 0

    /**
     * Ids start at 1 and grow by one per call. Unregistered ids are never handed out again.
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
    private val resourceEntries = ConcurrentHashMap<Int, ReaderPublicationImpl>()
    val resourceHolders = ConcurrentHashMap<Int, ResourceHolder>()

    /**
     * Entries are keyed by publicationId, so a later entry with the same id replaces the earlier
     * one.
     */
    fun addEntry(entry: ReaderPublicationImpl) {
        resourceEntries[entry.publicationId] = entry
    }
}
