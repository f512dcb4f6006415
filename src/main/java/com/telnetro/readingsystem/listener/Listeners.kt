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

// The listener interfaces of the reading system: what the reader view, its annotation layers, the engine and
// the sync-media player call on the listeners added to them.

interface OnActiveRendererChangedListener {
    fun onActiveRendererChanged(previousRenderer: Renderer?, renderer: Renderer?)
}

interface OnActiveTransformChangedListener

interface OnActiveGestureTypeChangedListener

interface OnReadingPositionChangedListener

interface OnCanPerformNavigationChangedListener

interface OnRenderingStateChangedListener

interface OnVisibleContentChangedListener

interface OnSelectionChangedListener

interface OnPointerEventListener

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

interface OnPageProgressionTimelineEventListener {
    fun onPageProgressionTimelineRecalculated(event: PageProgressionTimeline)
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

interface OnLicenseEventListener {
    fun onLicenseReadingSessionStarted(event: LicenseEngineEventData)
    fun onLicenseReadingSessionContinued(event: LicenseEngineEventData)
    fun onLicenseReadingSessionBlocked(event: LicenseEngineEventData)
    fun onLicenseReadingSessionPending(event: LicenseEngineEventData)
    fun onLicenseReadingSessionOffline(event: LicenseEngineEventData)
}

interface OnAnnotationClickListener {
    fun onAnnotationClick(annotation: ReaderViewAnnotation, eventData: MouseEngineEventData)
}

interface OnAnnotationContextMenuListener {
    fun onContextMenuShown(annotation: ReaderViewAnnotation, eventData: MouseEngineEventData)
}

interface OnAnnotationIntersectsVisibleRangeChangedListener {
    fun onAnnotationIntersectsVisibleRangeChanged(annotation: ReaderViewAnnotation)
}

interface OnSyncMediaPlayerEventListener

interface OnSyncMediaRangeEventListener
