package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Each lookup comes in two forms: a suspend function returning TelnetroResult, and a callback form
 * that reports through onSuccess or onError.
 */
interface SyncMediaTimeline {

    /**
     * Fetch locator from a timeline position
     */
    suspend fun fetchLocator(position : SyncMediaTimelinePositionData) : TelnetroResult<SimpleLocatorData?>

    /**
     * Fetch locator from a timeline position
     */
    fun fetchLocator(position : SyncMediaTimelinePositionData,
                     onSuccess : (SimpleLocatorData?) -> Unit,
                     onError : (TelnetroException) -> Unit)

    /**
     * Fetch timeline position from a locator
     */
    suspend fun fetchTimelinePosition(locator : SimpleLocatorData) : TelnetroResult<SyncMediaTimelinePositionData>

    /**
     * Fetch timeline position from a locator
     */
    fun fetchTimelinePosition(
        locator : SimpleLocatorData,
        onSuccess : (SyncMediaTimelinePositionData) -> Unit,
        onError : (TelnetroException) -> Unit
    )

    /**
     * Fetch timeline range from a locator
     */
    suspend fun fetchTimelineRange(locator : SimpleLocatorData) : TelnetroResult<SyncMediaTimelineRangeData>

    /**
     * Fetch timeline range from a locator
     */
    fun fetchTimelineRange(locator : SimpleLocatorData,
                           onSuccess : (SyncMediaTimelineRangeData) -> Unit,
                           onError : (TelnetroException) -> Unit)

    val approximateDurationMs : Int

    /**
     * Converts a segment-relative position into a single approximate millisecond offset.
     */
    fun getApproximateOffsetMs(position : SyncMediaTimelinePositionData) : Int

    /**
     * This is the reverse of getApproximateOffsetMs. Both are approximate, so a round trip need
     * not return the same position.
     */
    fun getTimelinePositionFromApproximateOffsetMs(approximateOffsetMs : Int) : SyncMediaTimelinePositionData

    val mediaObjects : List<SyncMediaObjectData>

    val readerPublicationDefaultLocatorUrl : String

    val segments : List<SyncMediaSegmentData>

    val syncMediaFormat : SyncMediaFormat
}
