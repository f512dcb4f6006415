/*
 * Resumes a suspended page lookup with the index the timeline reports. TimelineErrorCallback
 * resumes the same continuation on failure.
 */
package app.reader.telnetro

import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback lambda for fetching page position.
 */
internal class PageIndexCallback(
    private val continuation: Continuation<Int?>
) : (PageProgressionTimelinePositionData) -> Unit {
    override fun invoke(positionData: PageProgressionTimelinePositionData) {
        continuation.resume(positionData.pageIndex)
    }
}
