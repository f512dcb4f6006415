/*
 * Answers position queries on one content timeline by forwarding each query, along with this
 * instance's timeline id, to a channel and wrapping the answer in a TelnetroResult. Each
 * callback-style method hands its matching suspend overload to convertToCallbacks, which is given
 * this object as the coroutine scope, together with onSuccess and onError. The suspend methods
 * turn anything thrown, including a null reply where a value is required, into an Error result
 * instead of letting it escape. No mutable state is kept, so calls may come in any order.
 */
package app.annotation

import app.epub.resource.convertToCallbacks
import app.locator.SimpleLocatorData
import app.nativebridge.channel.ContentPositionTimelineChannel
import app.svg.model.TimelineRange
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Bridges a content-position timeline to the channel. timelineId is sent with every channel
 * request and is not exposed through the interface, so callers only pass their own positions.
 */
class ContentTimeline(
    private val timelineId: Int,
    override val length: kotlin.Int,
    override val readerDocuments: kotlin.collections.List<ReaderDocument>,
    override val serializedData: kotlin.String,
    override val unit: ContentPositionTimelineUnit,
    private val channel: ContentPositionTimelineChannel
) : ContentPositionTimeline, CoroutineScope {
    override fun fetchLocator(
        position: Int,
        onSuccess: (SimpleLocatorData?) -> Unit,
        onError: (TelnetroException?) -> Unit
    ) {
        // The lambda calls the one-argument suspend overload, picked by its arity, so the callback
        // form shares that method's error handling; this supplies the scope with the Main
        // dispatcher.
        convertToCallbacks(
            this,
            { this.fetchLocator(position) },
            onSuccess,
            onError
        )
    }

    override fun fetchLocatorAsRange(
        startPosition: Int,
        endPosition: Int,
        onSuccess: (SimpleLocatorData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(
            this,
            { this.fetchLocatorAsRange(startPosition, endPosition) },
            onSuccess,
            onError
        )
    }

    override fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: (Int?) -> Unit,
        onError: (TelnetroException?) -> Unit
    ) {
        convertToCallbacks(
            this,
            { this.fetchTimelinePosition(locator) },
            onSuccess,
            onError
        )
    }

    override fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: (TimelineRange?) -> Unit,
        onError: (TelnetroException?) -> Unit
    ) {
        convertToCallbacks(
            this,
            { this.fetchTimelineRange(locator) },
            onSuccess,
            onError
        )
    }

    override fun intersectsLocator(
        locator: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        convertToCallbacks(
            this,
            { this.intersectsLocator(locator) },
            onSuccess,
            onError
        )
    }

    override suspend fun fetchLocator(position: Int): TelnetroResult<SimpleLocatorData> {
        return try {
            // The non-null assertion makes a null reply from the channel throw, so it reaches the
            // catch and comes back as an Error rather than as a Success without a locator.
            val locator: SimpleLocatorData = channel.fetchLocator(timelineId, position)!!
            TelnetroResult.Success(locator)
        } catch (e: Throwable) {
            // Every Throwable is converted with toTelnetroException, so a failure in the channel
            // never propagates as an exception to the caller.
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchLocatorAsRange(
        startPosition: Int,
        endPosition: Int
    ): TelnetroResult<SimpleLocatorData> {
        return try {
            // A null reply for a span, such as start 10 and end 20, fails the assertion and ends
            // in an Error result.
            val locatorRange: SimpleLocatorData =
                channel.fetchLocatorAsRange(timelineId, startPosition, endPosition)!!
            TelnetroResult.Success(locatorRange)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int> {
        return try {
            // There is no assertion here, so the Int from the channel is passed straight into
            // Success.
            val position: Int = channel.fetchTimelinePosition(timelineId, locator)
            TelnetroResult.Success(position)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<TimelineRange> {
        return try {
            // A null range from the channel fails the assertion, which the catch then reports as
            // an Error.
            val range: TimelineRange = channel.fetchTimelineRange(timelineId, locator)!!
            TelnetroResult.Success(range)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            // The Boolean from the channel is wrapped as it is, so false is a successful answer
            // and not an error.
            val intersects: Boolean = channel.intersectsLocator(timelineId, locator)
            TelnetroResult.Success(intersects)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    /**
     * The getter returns Dispatchers.Main, so work that convertToCallbacks starts on this scope is
     * dispatched to the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
