/*
 * Suspend-only counterpart of the PageProgressionTimeline lookups, returning values directly
 * instead of TelnetroResult or callbacks.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData

internal interface PageProgressionTimelineInteractor {
    suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): SimpleLocatorData

    suspend fun fetchLocatorFromPageIndex(pageIndex: Int): SimpleLocatorData

    suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): PageProgressionTimelinePositionData
}
