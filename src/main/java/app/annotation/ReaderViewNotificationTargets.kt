package app.annotation

import app.nativebridge.channel.ViewChannel
import com.telnetro.nativebridge.message.view.ViewRendererScrollEventNotificationEventType
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import kotlinx.coroutines.CoroutineScope

/*
 * The reader view, engine and timeline state under the names the incoming-message handler
 * (androidx.fragment.app.NotificationTask) updates and notifies them by.
 */

/** The view channel, which a recalculated page-progression timeline fetches its pages through. */
internal val ReaderViewImpl.readerHost: ViewChannel get() = viewChannel

/** The view state the engine last reported; the state getters read it. */
internal var ReaderViewImpl.viewState: ReaderViewStateData
    get() = readerViewState
    set(value) { readerViewState = value }

/**
 * The engine reports which renderer it shows only while it chooses the renderer itself (responsive selection);
 * a renderer chosen here stays.
 */
internal val ReaderViewImpl.renderersAttached: Boolean get() = responsiveRendererSelectionEnabled

internal val ReaderViewImpl.canPerformNavigationChangedListeners get() = canPerformNavigationListeners
internal val ReaderViewImpl.renderingStateChangedListeners get() = renderingStateListeners
internal val ReaderViewImpl.activeRendererChangedListeners get() = activeRendererListeners
internal val ReaderViewImpl.readingPositionChangedListeners get() = readingPositionListeners
internal val ReaderViewImpl.activeTransformChangedListeners get() = activeTransformListeners
internal val ReaderViewImpl.visibleContentChangedListeners get() = visibleContentListeners
internal val ReaderViewImpl.activeGestureTypeChangedListeners get() = activeGestureTypeListeners
internal val ReaderViewImpl.navigationStateChangedListeners get() = navigationStateListeners

internal fun ReaderViewImpl.onKeyboardEvent(event: KeyboardEngineEventData) = dispatchKeyboardEvent(event)

internal fun ReaderViewImpl.onRendererScrollEvent(eventType: ViewRendererScrollEventNotificationEventType) =
    dispatchRendererScrollEvent(eventType)

internal fun ReaderViewImpl.onRendererScrollEnded(event: RendererScrollEngineEventData) = dispatchRendererScrollEnded(event)

internal fun ReaderViewImpl.onMediaElementEvent(event: PublicationMediaElementEngineEventData) = dispatchMediaElementEvent(event)

internal fun ReaderViewImpl.onSwipeNavigationGestureProgress(event: SwipeNavigationGestureProgressEngineEventData) =
    dispatchSwipeNavigationProgress(event)

internal fun ReadingSystemEngineImpl.onLicenseEvent(event: LicenseEngineEventData) = dispatchLicenseEvent(event)

/** The timeline's data; a visible-range change replaces it with a copy. Every timeline the view holds is made here. */
internal var PageProgressionTimeline.timelineData: PageProgressionTimelineData
    get() = (this as PageProgressionTimelineImpl).data
    set(value) { (this as PageProgressionTimelineImpl).data = value }

fun PageProgressionTimelineData.copy(visibleRange: PageProgressionTimelineRangeData) =
    copy(visibleTimelineRange = visibleRange)

/** The job that performs a navigation intent no listener took (see handleNavigationIntent). */
internal fun NavigationIntentContinuation(
    readerView: ReaderViewImpl,
    event: NavigationIntentEngineEventData,
): suspend CoroutineScope.() -> Unit = { readerView.handleNavigationIntent(event) }

/** A segment with its duration replaced, as the engine reports a corrected duration. */
fun SyncMediaSegmentData.copy(durationMs: Int, durationType: SyncMediaSegmentDurationType) =
    copy(approximateDurationMs = durationMs, durationType = durationType)
