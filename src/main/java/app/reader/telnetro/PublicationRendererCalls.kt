package app.reader.telnetro

import android.view.View
import app.palette.PaletteTheme
import com.telnetro.readingsystem.base.ReaderPublication
import events.ExternalLinkHandler
import events.NavigationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.logInfo
import logging.logWarn
import reader.ReaderEngineItem

// What the controller asks of its renderer.

/**
 * Renders a loaded publication on the main thread (see [PublicationRenderJob]); a newer one
 * replaces a render still waiting to run.
 */
internal fun PublicationRenderer.setupPublication(
    item: ReaderEngineItem,
    publication: ReaderPublication,
    useFlipBook: Boolean,
    startLocator: String?
) {
    pageState?.cancel()
    pageState = scope.launch(Dispatchers.Main) {
        PublicationRenderJob(this@setupPublication, item, publication, useFlipBook, startLocator).render()
    }
}

internal fun PublicationRenderer.setExternalLinkHandler(handler: ExternalLinkHandler?) {
    externalLinkHandler = handler
}

internal fun PublicationRenderer.setNavigationListener(listener: NavigationListener) {
    navigationListener = listener
}

/** Plain clicks on the page go to [listener], with [view] as the clicked view. */
internal fun PublicationRenderer.setOnClickListener(listener: View.OnClickListener?, view: View) {
    pendingClick = listener to view
}

/** Seeks to a page of the timeline; before the timeline exists this only warns. */
internal fun PublicationRenderer.goToPage(pageIndex: Int) {
    logInfo(SeekLogMessage(pageIndex, this))
    val timeline = timelineHolder.timeline
    if (timeline == null) {
        logWarn(UninitializedTimelineMessage)
        return
    }
    timeline.fetchLocatorFromPageIndex(pageIndex, SeekToLocatorAdapter(this), SelectorErrorHandler(pageIndex, this))
}

/** Applies the theme's colours, font and highlight to the reader view (see applyTheme). */
internal fun PublicationRenderer.applyThemeColors(theme: PaletteTheme) {
    logInfo(ApplyThemeMessage(this))
    scope.launch(Dispatchers.Main) {
        applyTheme(this@applyThemeColors, theme)
    }
}

/**
 * Ends the session: pending work stops, the listeners leave the reader view and the publication
 * is unloaded. Closing twice does nothing more.
 */
internal fun PublicationRenderer.close() {
    logInfo(CloseSessionMessage(this))
    scope.coroutineContext.cancelChildren()
    engine.readerView.apply {
        removeOnMouseEventListener(clickListener)
        removeOnNavigationStateChangedListener(navigationStateListener)
        removeOnPageProgressionTimelineEventListener(timelineListener)
        removeOnNavigationIntentEventListener(navigationIntentListener)
    }
    readerPublication?.let { engine.unloadPublication(it) }
    readerPublication = null
    publicationModel = null
    annotations.clear()
    timelineHolder.timeline = null
    timelineHolder.sections = emptyList()
    timelineHolder.currentSection = null
}
