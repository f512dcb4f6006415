/*
 * Connects a reading-system engine to the app's item listeners for one publication. Listener
 * objects exposed as fields turn engine events into play, pause, stop, seek, progress and error
 * dispatches through ListenerNotifier, all keyed on publicationModel. Those events are clicks,
 * link intents, page-timeline changes and the end of a navigation. The latest timeline and the
 * current section live in timelineHolder, which the timeline listener and selectTimelineItem
 * share. Seeks enter through seekToPosition or goToLocator, and every seek failure ends in
 * reportError.
 */
package app.reader.telnetro

import android.net.Uri
import android.view.View
import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.EngineEventTargetFrameworkComponent
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.ReaderDocumentEventState
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.listener.OnMouseEventListener
import com.telnetro.readingsystem.listener.OnNavigationIntentEventListener
import com.telnetro.readingsystem.listener.OnNavigationStateChangedListener
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import reader.ReaderEngineItem
import reader.ReadingProgress
import api.errors.ApiError
import app.events.ExternalLinkHandler
import app.events.ItemNavigationListener
import events.ItemPauseDispatch
import events.ItemPlayDispatch
import events.ItemProgressDispatch
import events.ItemSeekDispatch
import events.ItemStopDispatch
import events.ListenerNotifier
import events.SeekToPositionError
import app.identity.TimelineHolder
import highlight.ColorFormat
import highlight.HighlightStyle
import logging.logDebug
import logging.logError
import logging.logInfo
import logging.logVerbose
import logging.logWarn
import series.SeriesBundleMapper
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class PublicationRenderer(
    val engine: ReadingSystemEngine,
    val dispatcher: ListenerNotifier,
    val annotationsProvider: AnnotationsProvider
) {
    /**
     * Not assigned in this class; while it is null, seekToPosition only logs a warning and a
     * recalculated timeline fetches no navigation.
     */
    var readerPublication: ReaderPublication? = null
    /**
     * Every listener dispatch and item error is keyed on this item; while it is null those
     * notifications are skipped and reportError only logs.
     */
    var publicationModel: ReaderEngineItem? = null
    var pageState: Job? = null
    val annotations = ArrayList<ReaderViewAnnotation>()
    var externalLinkHandler: ExternalLinkHandler? = null
    /**
     * Listener and view pair fired for plain clicks outside annotations; the listener inside the
     * pair may itself be null.
     */
    var pendingClick: Pair<View.OnClickListener?, View>? = null
    var highlight: HighlightStyle? = null
    var navigationListener: ItemNavigationListener? = null
    val timelineHolder = TimelineHolder()

    val scope =
        CoroutineScope(kotlinx.coroutines.SupervisorJob() + CoroutineName("TelnetroPublicationRenderer"))

    /**
     * Forwards a click only when it is a CLICK event, its target is not a reader-view annotation
     * (a missing target counts as outside) and the document did not prevent the default action.
     */
    val clickListener = object : OnMouseEventListener {
        override fun onClick(mouseEvent: MouseEngineEventData) {
            val frameworkComponent = mouseEvent.target?.frameworkComponent
            val eventIsUnrelated =
                frameworkComponent != EngineEventTargetFrameworkComponent.READER_VIEW_ANNOTATION
            if (eventIsUnrelated && mouseEvent.type == EngineEventDataType.CLICK &&
                mouseEvent.readerDocumentEventState != ReaderDocumentEventState.DEFAULT_PREVENTED
            ) {
                pendingClick?.run {
                    first?.onClick(second)
                }
            }
        }
    }

    val navigationIntentListener = object : OnNavigationIntentEventListener {
        override fun onNavigationIntent(event: NavigationIntentEngineEventData) {
            // Internal links move the reader through goToLocator; external ones are parsed from
            // the locator's source URL and handed to the external link handler, or dropped when
            // none is set.
            if (event.internalNavigation) {
                goToLocator(event.locator)
            } else {
                externalLinkHandler?.run {
                    val url = Uri.parse(event.locator.sourceUrl)
                    handle(url)
                }
            }
        }
    }

    val timelineListener = TimelineListener()

    inner class TimelineListener : OnPageProgressionTimelineEventListener {
        override fun onPageProgressionTimelineRecalculated(event: PageProgressionTimeline) {
            // Stores the new timeline, then asks the publication for its navigation with handlers
            // bound to this renderer and the timeline; nothing is fetched without a publication.
            timelineHolder.timeline = event

            readerPublication?.fetchPublicationNavigation(
                PublicationNavigationHandler(this@PublicationRenderer, event),
                PublicationNavigationErrorHandler(this@PublicationRenderer)
            )
        }

        override fun onPageProgressionTimelineRecalculating(percentage: Double) {
            logVerbose(TimelineRecalculatingLog(this@PublicationRenderer, percentage))
        }

        override fun onPageProgressionTimelineVisibleRangeChanged(event: PageProgressionTimeline) {
            timelineHolder.timeline = event
            // Without a visible range end there is no position, so no section change or progress
            // is reported, though the timeline is still stored.
            val positionFromTimeline = event.visibleTimelineRange?.end?.pageIndex ?: return
            // Section selection runs first, so a seek dispatch for a new section precedes the
            // progress dispatch.
            selectTimelineItem(positionFromTimeline, this@PublicationRenderer)
            val totalPageInBook = event.totalNumberOfPages
            // information is the first selector of the reader's current position, or an empty
            // string if there is none. For example, a visible range ending at page index 41 in a
            // 300-page book gives pageCount 41 and totalPageInBook 300.
            val readingPosition = engine.readerView.readingPosition
            val positionFromReader = readingPosition?.selectors?.firstOrNull() ?: ""
            val progress = ReadingProgress(
                pageCount = positionFromTimeline,
                totalPageInBook = totalPageInBook,
                information = positionFromReader
            )
            this@PublicationRenderer.logDebug(ProgressLogMessage(this@PublicationRenderer, progress))
            publicationModel?.let { dispatcher.notifyListeners(ItemProgressDispatch(it, progress)) }
        }
    }

    /**
     * Rounds the recalculation value to three decimals, so 12.34567 becomes 12.346; the item is
     * named by hash code, or 0 when none is set.
     */
    private class TimelineRecalculatingLog(
        private val renderer: PublicationRenderer,
        private val progress: Double
    ) : () -> Any {
        override fun invoke(): Any {
            val builder = StringBuilder("Publication progress recalculation for item ")
            val item = builder.append(renderer.publicationModel?.hashCode() ?: 0).append(": ")
            val percent = String.format("%.3f", progress)
            return item.append(percent).toString()
        }
    }

    val navigationStateListener: OnNavigationStateChangedListener =object :
        OnNavigationStateChangedListener {
        override fun onNavigationEnded(navigationEndedEngineEventData: NavigationEndedEngineEventData) {
            // Pause is sent only when a navigation to the current location ends with the reader
            // view at its end.
            if (engine.readerView.atEnd && navigationEndedEngineEventData.navigationAction == NavigationAction.CURRENT) {
                publicationModel?.let { dispatcher.notifyListeners(ItemPauseDispatch(it)) }
            }
        }

        override fun onNavigationStarted(navigationStartedEngineEventData: NavigationStartedEngineEventData) {
        }
    }

    fun applyHighlight(style: HighlightStyle) {
        // Every annotation gets a fresh options object with the same background colour for normal
        // and hover states, replacing its previous options; the highlight field is left unchanged.
        annotations.onEach { annotation ->
            val styles = mapOf(
                "background-color" to "#${ColorFormat.toHex(style.scheme.backgroundColor)}"
            )
            val option = ReaderViewAnnotationOptions(
                cssStyles = styles,
                hoverCssStyles = styles
            )
            annotation.options = option
        }
    }

    // Picks the last section starting at or before the given page and reports it when it changes
    internal fun selectTimelineItem(currentIndex: Int, renderer: PublicationRenderer) {
        val holder = renderer.timelineHolder
        // Sections without a position are skipped, and the last match in list order wins, so the
        // list must be sorted by position. For example, positions 0, 10 and 25 with index 12
        // select the section at 10.
        val section = holder.sections.lastOrNull { item ->
            val position = item.position
            position != null && position <= currentIndex
        }
        // Dispatching only on change keeps repeated visible-range events within one section quiet;
        // moving before every positioned section sends a seek with a null section.
        if (holder.currentSection != section) {
            holder.currentSection = section
            renderer.publicationModel?.let { model ->
                renderer.dispatcher.notifyListeners(ItemSeekDispatch(model, section))
            }
        }
    }

    internal fun reportError(error: ApiError) {
        val exception = error.cause
        val templateLog = ErrorLogMessage(error)
        logError(exception, templateLog)
        // Without an item the error is logged but not delivered to listeners.
        publicationModel?.let {
            dispatcher.notifyItemError(it, error)
        } ?: run {
            logInfo(ReaderUnavailableMessage)
        }
    }

    fun goToLocator(selector: SimpleLocatorData) {
        // A successful jump sends a play dispatch; a failure is wrapped as SeekToPositionError
        // carrying the locator's selectors and goes through reportError.
        engine.readerView.goTo(
            selector, {
                publicationModel?.let {
                    dispatcher.notifyListeners(ItemPlayDispatch(it))
                }
            }, SeekFailureHandler(selector, this)
        )
    }

    internal class SeekFailureHandler(
        private val locator: SimpleLocatorData,
        private val renderer: PublicationRenderer
    ) : (TelnetroException) -> Unit {
        override fun invoke(exception: TelnetroException) {
            val message =
                "Can't seek publication to selector: ${locator.selectors}"
            val error = SeekToPositionError(message, exception)
            renderer.reportError(error)
        }
    }

    fun seekToPosition(selector: String?) {
        logInfo(SeekingLogMessage(selector, this))
        readerPublication
            ?.let { publication ->
                publicationModel?.let { dispatcher.notifyListeners(ItemStopDispatch(it)) }
                // A null selector means the start of the publication; any other selector is
                // combined with the publication's default locator URL.
                if (selector == null) {
                    engine.readerView.goToStart({
                        publicationModel?.let {
                            dispatcher.notifyListeners(ItemPlayDispatch(it))
                        }
                    }, {
                        reportError(
                            SeekToPositionError(
                                "Can't seek publication to start",
                                it
                            )
                        )
                    })
                } else {
                    val locator = SimpleLocatorData(
                        publication.defaultLocatorUrl, SeriesBundleMapper.toSelectors(selector)
                    )
                    goToLocator(locator)
                }
            }
            ?: run { logWarn(UninitializedSeekMessage) }
    }

    private object UninitializedSeekMessage : () -> Any {
        override fun invoke(): Any {
            return "Attempting to seek on uninitialized publication"
        }
    }

    private class SeekingLogMessage(
        private val selector: String?,
        private val renderer: PublicationRenderer
    ) : () -> Any {
        override fun invoke(): Any {
            val builder = StringBuilder("Seeking to position ")
            builder.append(selector).append(" (")
            // A null selector is appended as the text null, giving "Seeking to position null (0)"
            // when no item is set.
            return builder.append(renderer.publicationModel?.hashCode() ?: 0).append(')').toString()
        }
    }
}
