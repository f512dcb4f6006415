/*
 * Answers page-timeline queries for a reader view by combining a snapshot of timeline data with
 * calls sent over a view channel. The read-only properties come straight from the current `data`,
 * and the three fetch operations go to the interactor. Each operation has two forms: a suspend
 * form that returns a `TelnetroResult`, and a callback form that hands that suspend form to
 * `convertToCallbacks`. The scope runs on the main dispatcher.
 */
package app.annotation

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelineInteractor
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PageProgressionTimelineType
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import app.epub.resource.convertToCallbacks
import app.locator.SimpleLocatorData
import app.nativebridge.channel.ViewChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class PageProgressionTimelineImpl(
  internal var data: PageProgressionTimelineData,
  readerViewChannelInteractor: ViewChannel,
) : CoroutineScope, PageProgressionTimeline {
  /**
   * The view channel is assigned without any conversion, so it serves as the interactor itself,
   * and every fetch below goes through it.
   */
  private val interactor: PageProgressionTimelineInteractor = readerViewChannelInteractor

  /**
   * These getters read `data` on every access, so after `data` is reassigned they report the new
   * values.
   */
  override val timelineType: PageProgressionTimelineType
    get() = data.timelineType

  override val totalNumberOfPages: Int
    get() = data.totalNumberOfPages

  override val visibleTimelineRange: PageProgressionTimelineRangeData
    get() = data.visibleTimelineRange

  /**
   * Only the main dispatcher is supplied, with no `Job` added to the context.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  override fun fetchLocatorFromPageIndex(pageIndex: Int, onSuccess: ((SimpleLocatorData) -> Unit), onError: ((TelnetroException) -> Unit)) {
    // The lambda has one argument, so it calls the suspend overload rather than this method, and
    // the callbacks receive that overload's result.
    convertToCallbacks({ fetchLocatorFromPageIndex(pageIndex) }, onSuccess, onError)
  }

  override fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData, onSuccess: ((SimpleLocatorData) -> Unit), onError: ((TelnetroException) -> Unit)) {
    convertToCallbacks({ fetchLocatorFromPosition(position) }, onSuccess, onError)
  }

  override fun fetchPositionFromLocator(locator: SimpleLocatorData, onSuccess: ((PageProgressionTimelinePositionData) -> Unit), onError: ((TelnetroException) -> Unit)) {
    convertToCallbacks({ fetchPositionFromLocator(locator) }, onSuccess, onError)
  }

  override suspend fun fetchLocatorFromPageIndex(pageIndex: Int): TelnetroResult<SimpleLocatorData> {
    return try {
      val result = interactor.fetchLocatorFromPageIndex(pageIndex)
      TelnetroResult.Success(result)
    } catch (e: Throwable) {
      TelnetroResult.Error(e.toTelnetroException())
    }
  }

  override suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): TelnetroResult<SimpleLocatorData> {
    return try {
      val result = interactor.fetchLocatorFromPosition(position)
      TelnetroResult.Success(result)
    } catch (e: Throwable) {
      TelnetroResult.Error(e.toTelnetroException())
    }
  }

  override suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): TelnetroResult<PageProgressionTimelinePositionData> {
    return try {
      val result = interactor.fetchPositionFromLocator(locator)
      TelnetroResult.Success(result)
    } catch (e: Throwable) {
      TelnetroResult.Error(e.toTelnetroException())
    }
  }
}
