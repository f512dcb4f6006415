/*
 * Declares the callback contracts. Each interface groups related events, and every method returns
 * nothing, so a listener sends no answer back to its caller. Apart from two timeline methods with
 * empty default bodies, every method is abstract, so an implementation must override all of an
 * interface's methods even to ignore some. Most callbacks take an event data object, some take no
 * argument, and the state-change ones take the new value directly, with Kotlin nullability marking
 * which values may be absent.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.telnetro.readingsystem.base.ActiveGestureTypeChangedEngineEventData
import com.telnetro.readingsystem.base.PointerEngineEventData
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaRangeEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.VisiblePageData
import app.locator.SimpleLocatorData

// The listener interfaces of the reading system: what the reader view, its annotation layers, the engine and
// the sync-media player call on the listeners added to them.

interface OnActiveRendererChangedListener {
    /**
     * Both arguments are nullable, so an implementation must handle a missing previous renderer, a
     * missing new one, or both.
     */
    fun onActiveRendererChanged(previousRenderer: Renderer?, renderer: Renderer?)
}

interface OnActiveTransformChangedListener {
    /**
     * A null activeTransform is a valid value here; its type matches the nullable
     * ReaderViewStateData.activeTransform.
     */
    fun onActiveTransformChanged(activeTransform: TransformData?)
}

interface OnActiveGestureTypeChangedListener {
    fun onActiveGestureTypeChanged(event: ActiveGestureTypeChangedEngineEventData)
}

interface OnReadingPositionChangedListener {
    /**
     * The position is non-null here, although ReaderViewStateData.readingPosition may be null, so
     * implementations need no null check.
     */
    fun onReadingPositionChanged(readingPosition: SimpleLocatorData)
}

/**
 * There is one method per flag, so an implementation can react to one capability without comparing
 * the others.
 */
interface OnCanPerformNavigationChangedListener {
    fun onCanPerformNextChanged(canPerformNext: Boolean)
    fun onCanPerformPreviousChanged(canPerformPrevious: Boolean)
    fun onCanPerformGoToChanged(canPerformGoTo: Boolean)
}

/**
 * No method takes an argument, so the method that is called carries the whole message. They come
 * in rendering and rendered pairs, one pair for offscreen content and one for visible content.
 */
interface OnRenderingStateChangedListener {
    fun onOffscreenContentRendering()
    fun onOffscreenContentRendered()
    fun onVisibleContentRendering()
    fun onVisibleContentRendered()
}

/**
 * visiblePages is a non-null list, while visibleRange may be null.
 */
interface OnVisibleContentChangedListener {
    fun onVisiblePagesChanged(visiblePages: List<VisiblePageData>)
    fun onVisibleRangeChanged(visibleRange: SimpleLocatorData?)
}

interface OnSelectionChangedListener {
    fun onSelectionChanged(event: SelectionChangedEngineEventData)
}

interface OnPointerEventListener {
    fun onPointerDown(event: PointerEngineEventData)
    fun onPointerUp(event: PointerEngineEventData)
    fun onPointerMove(event: PointerEngineEventData)
    fun onPointerCancel(event: PointerEngineEventData)
}

interface OnNavigationStateChangedListener {
    fun onNavigationStarted(navigationStartedEngineEventData: NavigationStartedEngineEventData)
    fun onNavigationEnded(navigationEndedEngineEventData: NavigationEndedEngineEventData)
}

interface OnMouseEventListener {
    fun onClick(mouseEvent: MouseEngineEventData)
}

interface OnNavigationIntentEventListener {
    fun onNavigationIntent(event: NavigationIntentEngineEventData)
}

/**
 * Only onPageProgressionTimelineRecalculated must be implemented; the other two default to doing
 * nothing, so an implementation that ignores progress and range changes still compiles.
 */
interface OnPageProgressionTimelineEventListener {
    fun onPageProgressionTimelineRecalculated(event: PageProgressionTimeline)

    /** The timeline is being recalculated; [percentage] of it is done. */
    fun onPageProgressionTimelineRecalculating(percentage: Double) {}

    /** The pages in view changed; the timeline's visible range holds them. */
    fun onPageProgressionTimelineVisibleRangeChanged(event: PageProgressionTimeline) {}
}

interface OnKeyboardEventListener {
    fun onKeyDown(event: KeyboardEngineEventData)
    fun onKeyUp(event: KeyboardEngineEventData)
}

interface OnRendererScrollEventListener {
    fun onRendererScrollStarted()
    fun onRendererScrollCanceled()
    fun onRendererScrollEnded(event: RendererScrollEngineEventData)
}

interface OnSwipeNavigationGestureProgressChangedListener {
    fun onSwipeNavigationGestureProgressChanged(event: SwipeNavigationGestureProgressEngineEventData)
}

/**
 * Every method takes the same event type, so the method called, not the event's class, tells which
 * media element event occurred.
 */
interface OnMediaElementEventListener {
    fun onMediaElementCurrentTimeChanged(event: PublicationMediaElementEngineEventData)
    fun onMediaElementInsideVisiblePages(event: PublicationMediaElementEngineEventData)
    fun onMediaElementOutsideVisiblePages(event: PublicationMediaElementEngineEventData)
    fun onMediaElementPaused(event: PublicationMediaElementEngineEventData)
    fun onMediaElementPlay(event: PublicationMediaElementEngineEventData)
    fun onMediaElementReady(event: PublicationMediaElementEngineEventData)
    fun onMediaElementSeeked(event: PublicationMediaElementEngineEventData)
    fun onMediaElementWaiting(event: PublicationMediaElementEngineEventData)
}

/**
 * Every reading-session method takes LicenseEngineEventData, so the method called is what
 * separates the cases.
 */
interface OnLicenseEventListener {
    fun onLicenseReadingSessionStarted(event: LicenseEngineEventData)
    fun onLicenseReadingSessionContinued(event: LicenseEngineEventData)
    fun onLicenseReadingSessionBlocked(event: LicenseEngineEventData)
    fun onLicenseReadingSessionPending(event: LicenseEngineEventData)
    fun onLicenseReadingSessionOffline(event: LicenseEngineEventData)
}

/**
 * The annotation callbacks pass the annotation together with the mouse event data, so one call
 * gives both the annotation that was hit and the mouse event.
 */
interface OnAnnotationClickListener {
    fun onAnnotationClick(annotation: ReaderViewAnnotation, eventData: MouseEngineEventData)
}

interface OnAnnotationContextMenuListener {
    fun onContextMenuShown(annotation: ReaderViewAnnotation, eventData: MouseEngineEventData)
}

interface OnAnnotationIntersectsVisibleRangeChangedListener {
    fun onAnnotationIntersectsVisibleRangeChanged(annotation: ReaderViewAnnotation)
}

/**
 * onReady, onPlay, onPaused and onEndReached take no argument. onSeeking and onSeeked share
 * SyncMediaEngineEventData, so only the method called separates the two.
 */
interface OnSyncMediaPlayerEventListener {
    fun onReady()
    fun onPlay()
    fun onPaused()
    fun onWaiting(event: SyncMediaWaitingEngineEventData)
    fun onTimelinePositionChanged(position: SyncMediaTimelinePositionData, approximateElapsedTimeMs: Int)
    fun onEndReached()
    fun onSeeking(event: SyncMediaEngineEventData)
    fun onSeeked(event: SyncMediaEngineEventData)
    fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData)
    fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData)
    fun onReaderViewSynchronizationStateChanged(state: SyncMediaReaderViewSynchronizationStateData)
    fun onError(event: SyncMediaErrorEngineEventData)
}

/**
 * Both range methods take SyncMediaRangeEngineEventData, so the method name is what tells an end
 * reached from a removal.
 */
interface OnSyncMediaRangeEventListener {
    fun onPlaybackRangeEndReached(event: SyncMediaRangeEngineEventData)
    fun onPlaybackRangeRemoved(event: SyncMediaRangeEngineEventData)
}
