package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import app.locator.SimpleLocatorData
import app.svg.model.TimelineRange

/**
 * Maps positions in the content to positions on a timeline measured in [unit].
 * Each query is offered both as a suspending function and as a variant taking
 * success and error callbacks.
 */
interface ContentPositionTimeline {
    /**
     * All Int positions, ranges and the length of this timeline are expressed in this unit.
     */
    val unit: ContentPositionTimelineUnit

    val serializedData: String
    /**
     * The list and its entries are non-null here, unlike ContentLocation.fetchReaderDocuments,
     * which allows null at both levels.
     */
    val readerDocuments: List<ReaderDocument>
    val length: Int

    /**
     * Returns the position on the timeline for the given [locator].
     */
    suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int>

    /**
     * Returns the position on the timeline for the given [locator].
     */
    fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: (Int?) -> Unit,
        onError: (TelnetroException?) -> Unit,
    )

    /**
     * Returns the range on the timeline for the given [locator].
     */
    suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<TimelineRange?>

    /**
     * Returns the range on the timeline for the given [locator].
     */
    fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: (TimelineRange?) -> Unit,
        onError: (TelnetroException?) -> Unit,
    )

    /**
     * Returns the locator at the [timelinePosition] on the timeline.
     */
    suspend fun fetchLocator(timelinePosition: Int): TelnetroResult<SimpleLocatorData?>

    /**
     * Returns the locator at the [timelinePosition] on the timeline.
     */
    fun fetchLocator(
        timelinePosition: Int,
        onSuccess: (SimpleLocatorData?) -> Unit,
        onError: (TelnetroException?) -> Unit,
    )

    /**
     * Fetches the locator that covers the range between [start] and [end] on
     * the timeline.
     */
    suspend fun fetchLocatorAsRange(start: Int, end: Int): TelnetroResult<SimpleLocatorData>

    /**
     * Fetches the locator that covers the range between [start] and [end] on
     * the timeline.
     */
    fun fetchLocatorAsRange(
        start: Int,
        end: Int,
        onSuccess: (SimpleLocatorData) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * The callbacks of fetchLocatorAsRange and intersectsLocator take non-null values. The
     * callbacks of fetchTimelinePosition, fetchTimelineRange and fetchLocator take nullable ones,
     * even where the suspend form returns a non-null Int.
     */
    suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean>
    fun intersectsLocator(
        locator: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit,
    )
}
