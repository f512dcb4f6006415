/*
 * Wraps one locator of an open publication and answers questions about it by forwarding each
 * request to the native channel, keyed by the publication's id. Every callback-style method hands
 * its suspend twin to convertToCallbacks, with this object as the coroutine scope, which runs on
 * the main dispatcher. Each suspend method catches any Throwable from the channel and returns it
 * as a TelnetroResult.Error holding a TelnetroException instead of throwing. When the channel
 * returns a new locator, the method wraps it in a fresh ContentLocationImpl that shares the same
 * channel and publication. Spine indexes that the channel returns are resolved through the
 * publication.
 */
package app.annotation

import app.epub.resource.convertToCallbacks
import app.locator.SimpleLocatorData
import app.nativebridge.channel.ReaderPublicationChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Each instance keeps its locator fixed. Collapsing or building a range never changes this object;
 * it produces a new instance that carries the new locator and the same channel and publication
 * references.
 */
internal class ContentLocationImpl(
    override val locator: SimpleLocatorData,
    private val channel: ReaderPublicationChannel,
    private val publication: ReaderPublicationImpl
) : ContentLocation, CoroutineScope {

    /**
     * Built once at construction from the publication id, this locator and the channel, so it
     * always resolves content for the locator this instance was created with.
     */
    override val contentResolver: ContentLocationContentResolver =
        LocatorContentResolver(publication.publicationId, locator, channel)

    override fun collapseToEnd(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        // Every callback overload follows this pattern: the lambda calls the suspend overload of
        // the same name, and convertToCallbacks receives this object as its CoroutineScope along
        // with both callbacks.
        convertToCallbacks(this, { collapseToEnd() }, onSuccess, onError)
    }

    override fun collapseToStart(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit) {
        convertToCallbacks(this, { collapseToStart() }, onSuccess, onError)
    }

    override fun contains(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // The lambda's contains call resolves to the suspend overload, because it takes only one
        // argument.
        convertToCallbacks(this, { contains(otherLocation) }, onSuccess, onError)
    }

    override fun createRangeTo(
        endLocation: SimpleLocatorData,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, { createRangeTo(endLocation) }, onSuccess, onError)
    }

    override fun equalsLocator(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, { equalsLocator(otherLocation) }, onSuccess, onError)
    }

    override fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions,
        onSuccess: (FetchNavigationItemReferencesResultData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, { fetchNavigationItemReferences(options) }, onSuccess, onError)
    }

    override fun fetchReaderDocuments(onSuccess: (List<ReaderDocument?>?) -> Unit, onError: (TelnetroException) -> Unit) {
        convertToCallbacks(this, { fetchReaderDocuments() }, onSuccess, onError)
    }

    override fun intersects(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, { intersects(otherLocation) }, onSuccess, onError)
    }

    override fun isAfter(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, { isAfter(otherLocation) }, onSuccess, onError)
    }

    override fun isBefore(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(this, { isBefore(otherLocation) }, onSuccess, onError)
    }

    override suspend fun collapseToEnd(): TelnetroResult<ContentLocation> {
        // Only the channel call is guarded. Any Throwable it raises is converted to a
        // TelnetroException and returned as an Error rather than thrown.
        val result = try {
            // The channel receives the publication id and the current locator, and returns a bare
            // locator rather than a ContentLocation.
            val newLocator = channel.collapseToEnd(publication.publicationId, locator)
            TelnetroResult.Success(newLocator)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
        // A success is re-wrapped as a new ContentLocationImpl. An error is rebuilt around the
        // same exception, so callers see the exception from the catch above.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ContentLocationImpl(result.data, channel, publication))
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    override suspend fun collapseToStart(): TelnetroResult<ContentLocation> {
        val result = try {
            // Same flow as collapseToEnd, but asks the channel for the start of the location.
            val newLocator = channel.collapseToStart(publication.publicationId, locator)
            TelnetroResult.Success(newLocator)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ContentLocationImpl(result.data, channel, publication))
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    /**
     * The boolean queries below all pass the channel the publication id, this locator and then
     * otherLocation, in that order. They return the channel's answer unchanged inside a Success.
     */
    override suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result = channel.locationContains(publication.publicationId, locator, otherLocation)
            TelnetroResult.Success(result)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<ContentLocation> {
        val result = try {
            // The channel builds the range from this locator to endLocation, and the result is
            // wrapped in a new ContentLocationImpl like the collapse results.
            val range = channel.locationCreateRangeTo(publication.publicationId, locator, endLocation)
            TelnetroResult.Success(range)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ContentLocationImpl(result.data, channel, publication))
            is TelnetroResult.Error -> result
        }
    }

    override suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result = channel.locationEquals(publication.publicationId, locator, otherLocation)
            TelnetroResult.Success(result)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResultData> {
        return try {
            // The options object goes to the channel unchanged, and its result data is returned as
            // is.
            val data = channel.fetchNavigationItemReferences(publication.publicationId, locator, options)
            TelnetroResult.Success(data)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument>> {
        val result = try {
            // The channel returns spine indexes for this location, not document objects.
            val data = channel.locationFetchReaderDocuments(publication.publicationId, locator)
            TelnetroResult.Success(data)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> {
                // Spine indexes returned by the channel are resolved to the publication's reader documents
                val readerDocument = result.data.map { publication.spine[it.toInt()] }
                // The mapped list keeps the channel's order and any repeats. For example, indexes
                // [2, 2, 0] become [spine[2], spine[2], spine[0]].
                TelnetroResult.Success(readerDocument)
            }
            is TelnetroResult.Error -> result
        }
    }

    override suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result = channel.locationIntersects(publication.publicationId, locator, otherLocation)
            TelnetroResult.Success(result)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            // isAfter and isBefore use the same argument order, with this locator first and
            // otherLocation second.
            val result = channel.locationIsAfter(publication.publicationId, locator, otherLocation)
            TelnetroResult.Success(result)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            val result = channel.locationIsBefore(publication.publicationId, locator, otherLocation)
            TelnetroResult.Success(result)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * This getter makes the main dispatcher the context of the scope that every callback overload
     * passes to convertToCallbacks.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
