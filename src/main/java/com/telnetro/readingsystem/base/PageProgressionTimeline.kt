package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Each lookup is offered twice: once with onSuccess/onError callbacks, and once as a suspend
 * function returning TelnetroResult. An implementation must give both forms the same behavior. The
 * page index is zero-based, while totalNumberOfPages is a count. For example, 10 pages means valid
 * indices 0 through 9. visibleTimelineRange is nullable here, although PageProgressionTimelineData
 * requires it, so callers must handle there being no visible range.
 */
public interface PageProgressionTimeline {
    /**
     * The type of the timeline.
     */
    public val timelineType: PageProgressionTimelineType

    /**
     * The total number of pages in the timeline
     */
    public val totalNumberOfPages: Int

    /**
     * The timeline range data that is currently visible in the Reader View.
     */
    public val visibleTimelineRange: PageProgressionTimelineRangeData?

    /**
     * Fetch a locator from the provided timeline position.
     *
     * When calling the method, pass an `onSuccess` callback and an `onError` callback to capture the result or error.
     *
     * @param position The `PageProgressionTimelinePositionData` object that contains information about the
     *        position in the timeline that you want to navigate to.
     *
     * @param onSuccess A callback function that will be called with the created locator.
     * @param onError A callback function that will be called with an exception if an error occurs
     *        while creating the locator.
     */
    public fun fetchLocatorFromPosition(
        position: PageProgressionTimelinePositionData,
        onSuccess: (SimpleLocatorData) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Fetch a locator from the provided timeline position.
     *
     * @param position The `PageProgressionTimelinePositionData` object that contains information about the
     *        position in the timeline that you want to navigate to.
     */
    public suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): TelnetroResult<SimpleLocatorData>

    /**
     * Fetch a locator from the provided page index.
     *
     * When calling the method, pass an `onSuccess` callback and an `onError` callback to capture the result or error.
     *
     * @param pageIndex The zero-based page index that you want to fetch the locator from.
     *
     * @param onSuccess A callback function that will be called with the created locator.
     * @param onError A callback function that will be called with an exception if an error occurs
     */
    public fun fetchLocatorFromPageIndex(
        pageIndex: Int,
        onSuccess: (SimpleLocatorData) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Fetch a locator from the provided page index.
     *
     * @param pageIndex The zero-based page index that you want to fetch the locator from.
     */
    public suspend fun fetchLocatorFromPageIndex(pageIndex: Int): TelnetroResult<SimpleLocatorData>

    /**
     * Fetch a `PageProgressionTimelinePositionData` from the provided `SimpleLocatorData`.
     *
     * When calling the method, pass an `onSuccess` callback and an `onError` callback to capture the result or error.
     *
     * @param locator The `SimpleLocatorData` object used to fetch the position.
     *
     * @param onSuccess A callback function that will be called with the created `PageProgressionTimelinePositionData`.
     * @param onError A callback function that will be called with an exception if an error occurs
     *        while creating the `PageProgressionTimelinePositionData`.
     */
    public fun fetchPositionFromLocator(
        locator: SimpleLocatorData,
        onSuccess: (PageProgressionTimelinePositionData) -> Unit,
        onError: (TelnetroException) -> Unit
    )

    /**
     * Fetch a `PageProgressionTimelinePositionData` from the provided `SimpleLocatorData`.
     *
     * @param locator The `SimpleLocatorData` object used to fetch the position.
     */
    public suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): TelnetroResult<PageProgressionTimelinePositionData>
}
