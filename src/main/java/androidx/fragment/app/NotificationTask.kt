/*
 * Runs one of three unrelated jobs on a Runnable, chosen by the integer kind: removing an
 * operation from a registry, routing one message from a web view bridge, or restoring a recycler
 * view's scroll offset. The fields target and payload carry untyped inputs, and each job casts
 * them to the types it expects. The message job is the bulk of the code: it reads the envelope
 * type, handles notifications on the spot by updating reader, player, synthesizer or annotation
 * state and then calling listeners, hands requests to a coroutine, and settles pending responses
 * by id. Any kind other than 0 or 1 runs the scroll-restore job.
 */
package androidx.fragment.app

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.bridge.FlushQueuedEnvelopesAction
import app.bridge.HandleIncomingRequestCoroutine
import app.bridge.annotationLayerChannel
import app.bridge.execute
import app.bridge.pendingResponses
import app.bridge.readerPublicationChannel
import app.bridge.readingSystemEngineChannel
import app.bridge.searchChannel
import app.bridge.syncMediaChannel
import app.bridge.ttsChannel
import app.bridge.viewChannel
import app.annotation.activeGestureTypeChangedListeners
import app.annotation.activeRendererChangedListeners
import app.annotation.activeTransformChangedListeners
import app.annotation.canPerformNavigationChangedListeners
import app.annotation.copy
import app.annotation.navigationStateChangedListeners
import app.annotation.onKeyboardEvent
import app.annotation.onLicenseEvent
import app.annotation.onMediaElementEvent
import app.annotation.onRendererScrollEnded
import app.annotation.onRendererScrollEvent
import app.annotation.onSwipeNavigationGestureProgress
import app.annotation.readerHost
import app.annotation.readingPositionChangedListeners
import app.annotation.renderersAttached
import app.annotation.renderingStateChangedListeners
import app.annotation.timelineData
import app.annotation.viewState
import app.annotation.visibleContentChangedListeners
import app.nativebridge.channel.annotationHandler
import app.nativebridge.channel.findPlayer
import app.nativebridge.channel.layers
import app.nativebridge.channel.onViewAnnotationClick
import app.nativebridge.channel.onViewAnnotationContextMenu
import app.nativebridge.channel.onViewAnnotationInView
import app.nativebridge.channel.replaceAnnotations
import app.nativebridge.channel.viewHandler
import app.json.JsonFactoryHolder
import app.listing.ScrollOffsetRecorder
import app.annotation.TelnetroView
import app.annotation.NavigationIntentContinuation
import app.annotation.PageProgressionTimelineImpl
import app.annotation.ReaderViewImpl
import app.annotation.ReadingSystemEngineImpl
import mybooks.RecentReleasesSectionAdapter
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.base.TtsSynthesizer
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.launch
import java.io.StringWriter

/**
 * The meaning of target and payload depends on kind: kind 0 needs an OperationRegistry and one of
 * its Operations, kind 1 a NativeBridgeEnvelope and a TelnetroView, and any other kind a
 * RecentReleasesSectionAdapter and a RecyclerView. The casts are unchecked until run, so a wrong
 * pairing only fails with a ClassCastException when the task executes.
 */
class NotificationTask(
    val kind: Int, val target: Any?, val payload: Any?
): Runnable {
    /**
     * Does all its work on whatever thread runs the task, with no synchronization of its own, so
     * the state it touches is read and written from that thread.
     */
    override fun run() {
        // kind 0 and 1 are matched exactly; every other value, negative ones included, falls
        // through to restoreState.
        when (kind) {
            0 -> removeOperation()
            1 -> handleIncomingWebViewMessage()
            else -> restoreState()
        }
    }

    /**
     * Removes one operation from both of the registry's collections, so the operation is gone
     * whichever stage it had reached.
     */
    private fun removeOperation() {
        val registry = target as OperationRegistry
        val operation = payload as OperationRegistry.Operation
        // Both removals run unconditionally; when the operation is absent from one collection,
        // only the other removal changes anything.
        registry.pendingOperations.remove(operation)
        registry.activeOperations.remove(operation)
    }

    /**
     * target must be a NativeBridgeEnvelope and payload the TelnetroView it arrived on.
     * Notifications are handled here directly, while requests are handed off to a coroutine.
     */
    private fun handleIncomingWebViewMessage() {
        // Both casts come before any logging or dispatch, so a wrongly typed task fails before it
        // touches any bridge state.
        val envelope = target as NativeBridgeEnvelope
        val telnetroView = payload as TelnetroView
        // data is the decoded message body; its runtime class, checked below, decides which
        // channel receives a notification.
        val data = envelope.data

        val framework = TelnetroReaderFramework

        // Debug output is built only when the framework flag is set, so the JSON serialization
        // cost is skipped otherwise.
        if (framework.debugEnabled) {
            val pack = JsonFactoryHolder
            val sw = StringWriter()
            val gen = pack.jsonFactory.createGenerator(sw)
            // An object is opened before data.serialize writes the message's own content into it.
            gen.writeStartObject()

            envelope.data.serialize(gen)

            // Closing the generator flushes what it buffered into sw, so it has to come before
            // sw.toString().
            gen.close()
            // Uses the same tag as forwarded console messages, so debug dumps and web view console
            // output read as one stream.
            Log.d("TelnetroWebViewConsole", sw.toString())
        }

        // Every channel used below, and the request and response handling, are reached through
        // this one bridge belonging to the view that received the message.
        val bridge = telnetroView.bridge

        // Four envelope types get handled: notifications synchronously here, requests in a
        // coroutine, a readiness signal, and the two response kinds that settle a pending call.
        when (envelope.type) {
            // notification
            NativeEnvelopeType.NOTIFICATION -> {
                // Notifications are sorted by their sealed class onto a channel; a notification
                // class not listed here reaches else and is silently ignored.
                when (data) {
                    is ConsoleNotification -> {
                        val message = data.message
                        // Each console log type maps to the Android log level of the same
                        // severity, and is written only when the framework's webViewLogLevel
                        // permits it.
                        when (data.logType) {
                            ConsoleNotificationLogType.DEBUG -> {
                                // The comparison follows the declared ordering of WebViewLogLevel,
                                // so a threshold ranked above DEBUG drops debug messages while
                                // higher severities can still pass.
                                if (framework.webViewLogLevel <= WebViewLogLevel.DEBUG) {
                                    Log.d("TelnetroWebViewConsole", message)
                                }
                            }
                            // LOG is treated as INFO, so both the info and log calls in web
                            // content land at the Android info level.
                            ConsoleNotificationLogType.INFO, ConsoleNotificationLogType.LOG -> {
                                if (framework.webViewLogLevel <= WebViewLogLevel.INFO) {
                                    Log.i("TelnetroWebViewConsole", message)
                                }
                            }
                            ConsoleNotificationLogType.WARN -> {
                                if (framework.webViewLogLevel <= WebViewLogLevel.WARNING) {
                                    Log.w("TelnetroWebViewConsole", message)
                                }
                            }
                            // ONERROR shares the ERROR path, so uncaught page errors are logged
                            // exactly like explicit error calls.
                            ConsoleNotificationLogType.ERROR, ConsoleNotificationLogType.ONERROR -> {
                                if (framework.webViewLogLevel <= WebViewLogLevel.ERROR) {
                                    Log.e("TelnetroWebViewConsole", message)
                                }
                            }
                        }
                    }
                    is ViewIncomingNotification -> {
                        // All view notifications go to the single view handler on this channel;
                        // when it is null no reader view is attached and each branch below drops
                        // the event.
                        val channel = bridge.viewChannel
                        when (data) {
                            is ViewIncomingNotification.SelectionChanged -> {
                                // Each branch casts the handler to ReaderViewImpl because the
                                // listener lists and state it updates live on that implementation,
                                // not on the handler's declared type.
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val event = data.selectionChangedEvent

                                    (reader as ReaderViewImpl).selectionChangedListeners.forEach {
                                        it.onSelectionChanged(event)
                                    }
                                }
                            }
                            is ViewIncomingNotification.PageProgressionTimelineRecalculated -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val readerTmp = reader as ReaderViewImpl
                                    // The raw timeline data is wrapped with the reader's host into
                                    // a new PageProgressionTimelineImpl, and listeners receive
                                    // that wrapper.
                                    val timeline = PageProgressionTimelineImpl(
                                        data.pageProgressionTimeline,
                                        readerTmp.readerHost
                                    )

                                    readerTmp.pageProgressionTimelineListeners.forEach {
                                        it.onPageProgressionTimelineRecalculated(
                                            timeline
                                        )
                                    }
                                    // The timeline is stored only after listeners return, so
                                    // during their callbacks the view still reports the previous
                                    // value, which is null if a Recalculating notification came
                                    // first.
                                    readerTmp.pageProgressionTimeline = timeline
                                }
                            }
                            is ViewIncomingNotification.PageProgressionTimelineRecalculating -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val progress = data.progress
                                    val readerTmp = reader as ReaderViewImpl
                                    // Cleared before listeners run, so nothing reads a stale
                                    // timeline while recalculation is in progress; visible-range
                                    // updates arriving in this window are dropped by the null
                                    // check below.
                                    readerTmp.pageProgressionTimeline = null
                                    readerTmp.pageProgressionTimelineListeners.forEach {
                                        it.onPageProgressionTimelineRecalculating(
                                            progress
                                        )
                                    }
                                }
                            }
                            is ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val range = data.visibleRange
                                    val readerTmp = reader as ReaderViewImpl
                                    val timeline = readerTmp.pageProgressionTimeline

                                    // With no current timeline the range change is discarded, not
                                    // buffered; the next Recalculated notification brings a
                                    // complete timeline anyway.
                                    if (timeline != null) {
                                        // The timeline object is kept and only its data is
                                        // replaced by a copy carrying the new range, so listeners
                                        // get the same instance they already hold, now with
                                        // updated data.
                                        timeline.timelineData = timeline.timelineData.copy(
                                            visibleRange = range
                                        )

                                        readerTmp.pageProgressionTimelineListeners.forEach {
                                            it.onPageProgressionTimelineVisibleRangeChanged(
                                                timeline
                                            )
                                        }
                                    }
                                }
                            }
                            is ViewIncomingNotification.PointerEngineEvent -> {
                                val reader = channel.viewHandler
                                if (reader != null) {
                                    val event = data.pointerEngineEvent
                                    val readerTmp = reader as ReaderViewImpl

                                    // Only the four pointer event types reach listeners; any other
                                    // type in this notification is ignored.
                                    when (event.type) {
                                        EngineEventDataType.POINTERDOWN -> {
                                            readerTmp.pointerEventListeners.forEach {
                                                it.onPointerDown(
                                                    event
                                                )
                                            }
                                        }
                                        EngineEventDataType.POINTERUP -> {
                                            readerTmp.pointerEventListeners.forEach { it.onPointerUp(event) }
                                        }
                                        EngineEventDataType.POINTERMOVE -> {
                                            readerTmp.pointerEventListeners.forEach {
                                                it.onPointerMove(
                                                    event
                                                )
                                            }
                                        }
                                        EngineEventDataType.POINTERCANCEL -> {
                                            readerTmp.pointerEventListeners.forEach {
                                                it.onPointerCancel(
                                                    event
                                                )
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            is ViewIncomingNotification.MouseEngineEvent -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val event = data.mouseEngineEvent

                                    (reader as ReaderViewImpl).apply {
                                        // Only CLICK is forwarded from mouse events; every other
                                        // mouse event type is dropped.
                                        when (event.type) {
                                            EngineEventDataType.CLICK -> {
                                                mouseEventListeners.forEach {
                                                    it.onClick(
                                                        event
                                                    )
                                                }
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            }
                            is ViewIncomingNotification.NavigationIntent -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val event = data.navigationIntentEvent

                                    (reader as ReaderViewImpl).apply {
                                        // Registered listeners take full ownership: when at least
                                        // one exists, the view never acts on the intent itself,
                                        // even for internal navigation.
                                        if (navigationIntentListeners.isNotEmpty()) {
                                            navigationIntentListeners.forEach {
                                                it.onNavigationIntent(
                                                    event
                                                )
                                            }
                                        }
                                        else if (event.internalNavigation) {
                                            // Nobody handles the intent, so the reader view performs it itself
                                            launch(block = NavigationIntentContinuation(this, event))
                                        }
                                    }
                                }
                            }
                            is ViewIncomingNotification.NavigationEndedEngineEvent -> {
                                // Ending a navigation clears the view's active action before
                                // listeners run, so a listener that reads activeNavigationAction
                                // during onNavigationEnded sees null.
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val event = data.navigationEndedEvent

                                    (reader as ReaderViewImpl).apply {
                                        activeNavigationAction = null
                                        navigationStateChangedListeners.forEach { it.onNavigationEnded(event) }
                                    }
                                }
                            }
                            is ViewIncomingNotification.NavigationStartedEngineEvent -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    val event = data.navigationStartedEvent

                                    (reader as ReaderViewImpl).apply {
                                        // The started action is stored before listeners are
                                        // notified, so they can read it back from the view while
                                        // handling onNavigationStarted.
                                        activeNavigationAction = event.navigationAction
                                        navigationStateChangedListeners.forEach {
                                            it.onNavigationStarted(
                                                event
                                            )
                                        }
                                    }
                                }
                            }
                            is ViewIncomingNotification.ModelStateDataChanged -> {
                                // viewData is the complete new model state; the steps below diff
                                // it against the previous state and also apply several flags the
                                // notification carries itself.
                                val viewData = data.viewData
                                val viewData2 = channel.viewHandler

                                if (viewData2 != null) {
                                    val impl = viewData2 as ReaderViewImpl
                                    // The previous state is kept in ref before it is overwritten
                                    // so that every transition below can be found by comparing old
                                    // and new values.
                                    val ref = impl.viewState
                                    // State is replaced before any listener runs, so a listener
                                    // reading impl.viewState already sees the new values.
                                    impl.viewState = viewData

                                    // Each can-perform listener fires only when its flag actually
                                    // changes; for example canPerformNext staying true across two
                                    // updates produces no callback.
                                    if (ref.canPerformNext != viewData.canPerformNext) {
                                        impl.canPerformNavigationChangedListeners.forEach {
                                            it.onCanPerformNextChanged(
                                                viewData.canPerformNext
                                            )
                                        }
                                    }
                                    if (ref.canPerformPrevious != viewData.canPerformPrevious) {
                                        impl.canPerformNavigationChangedListeners.forEach {
                                            it.onCanPerformPreviousChanged(
                                                viewData.canPerformPrevious
                                            )
                                        }
                                    }
                                    if (ref.canPerformGoTo != viewData.canPerformGoTo) {
                                        impl.canPerformNavigationChangedListeners.forEach {
                                            it.onCanPerformGoToChanged(
                                                viewData.canPerformGoTo
                                            )
                                        }
                                    }
                                    // The rendering flags are turned into edge events: a false to
                                    // true change fires the Rendering callback and a true to false
                                    // change fires Rendered, for example offscreen false then true
                                    // gives onOffscreenContentRendering and a later false gives
                                    // onOffscreenContentRendered.
                                    if (!ref.offscreenContentRendering && viewData.offscreenContentRendering) {
                                        impl.renderingStateChangedListeners.forEach {
                                            it.onOffscreenContentRendering()
                                        }
                                    }
                                    if (ref.offscreenContentRendering && !viewData.offscreenContentRendering) {
                                        impl.renderingStateChangedListeners.forEach {
                                            it.onOffscreenContentRendered()
                                        }
                                    }
                                    if (!ref.visibleContentRendering && viewData.visibleContentRendering) {
                                        impl.renderingStateChangedListeners.forEach {
                                            it.onVisibleContentRendering()
                                        }
                                    }
                                    if (ref.visibleContentRendering && !viewData.visibleContentRendering) {
                                        impl.renderingStateChangedListeners.forEach {
                                            it.onVisibleContentRendered()
                                        }
                                    }

                                    // The transform manager takes canTransform and activeTransform
                                    // on every update, whether or not activeTransformChanged is
                                    // set, so it always mirrors the latest state.
                                    val getter = viewData.canTransform
                                    val tmp = impl.transformManager

                                    tmp.canTransform = getter
                                    tmp.activeTransform = viewData.activeTransform
                                }

                                // The renderer id is optional in the message; when it is absent
                                // the active renderer stays as it is.
                                val rendererId = data.activeRendererId?.toInt()
                                if (rendererId != null) {
                                    val viewData2 = channel.viewHandler
                                    if (viewData2 != null) {
                                        val readerTmp = viewData2 as ReaderViewImpl
                                        // Renderers are looked up only once they are attached; an
                                        // id arriving before that changes nothing and is not
                                        // remembered.
                                        if (readerTmp.renderersAttached) {
                                            val eventTmp = readerTmp.renderers[rendererId] as Renderer?
                                            if (eventTmp != null && readerTmp.activeRenderer != eventTmp) {
                                                readerTmp.activeRendererChangedListeners.forEach {
                                                    it.onActiveRendererChanged(
                                                        readerTmp.activeRenderer,
                                                        eventTmp
                                                    )
                                                }
                                                readerTmp.activeRenderer = eventTmp
                                            }
                                        }
                                    }
                                }

                                // Unlike the diffed flags above, the four blocks from here are
                                // driven by change flags in the notification, so they fire
                                // whenever the flag is set, even if the values look the same.
                                if (data.readingPositionChanged) {
                                    val event = viewData.readingPosition
                                    // A reading position change with a null position fires no
                                    // listener.
                                    if (event != null) {
                                        val reader = channel.viewHandler
                                        if (reader != null) {
                                            (reader as ReaderViewImpl).apply {
                                                readingPositionChangedListeners.forEach {
                                                    it.onReadingPositionChanged(
                                                        event
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // Listeners get the activeTransform from the new state, the same
                                // value just copied into the transform manager.
                                if (data.activeTransformChanged) {
                                    val reader = channel.viewHandler
                                    if (reader != null) {
                                        val event = viewData.activeTransform
                                        (reader as ReaderViewImpl).apply {
                                            activeTransformChangedListeners.forEach {
                                                it.onActiveTransformChanged(
                                                    event
                                                )
                                            }
                                        }
                                    }
                                }
                                // Visible pages and visible range have separate change flags but
                                // share one listener list, calling different methods on it.
                                if (data.visiblePagesChanged) {
                                    val reader = channel.viewHandler
                                    if (reader != null) {
                                        val event = viewData.visiblePages
                                        (reader as ReaderViewImpl).apply {
                                            visibleContentChangedListeners.forEach {
                                                it.onVisiblePagesChanged(
                                                    event
                                                )
                                            }
                                        }
                                    }
                                }
                                if (data.visibleRangeChanged) {
                                    val reader = channel.viewHandler
                                    if (reader != null) {
                                        val event = viewData.visibleRange
                                        (reader as ReaderViewImpl).apply {
                                            visibleContentChangedListeners.forEach {
                                                it.onVisibleRangeChanged(
                                                    event
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            is ViewIncomingNotification.KeyboardEngineEvent -> {
                                // Keyboard, scroll, media and swipe notifications are passed to
                                // dedicated handler functions on the view instead of to listener
                                // lists here.
                                val reader = channel.viewHandler
                                if (reader != null) {
                                    (reader as ReaderViewImpl).onKeyboardEvent(data.event)
                                }
                            }
                            is ViewIncomingNotification.RendererScrollEvent -> {
                                val reader = channel.viewHandler
                                if (reader != null) {
                                    (reader as ReaderViewImpl).onRendererScrollEvent(data.eventType)
                                }
                            }
                            is ViewIncomingNotification.RendererScrollEndedEvent -> {
                                val reader = channel.viewHandler
                                if (reader != null) {
                                    (reader as ReaderViewImpl).onRendererScrollEnded(data.event)
                                }
                            }
                            is ViewIncomingNotification.MediaElementEvent -> {
                                val reader = channel.viewHandler
                                if (reader != null) {
                                    (reader as ReaderViewImpl).onMediaElementEvent(data.event)
                                }
                            }
                            is ViewIncomingNotification.SwipeNavigationGestureProgress -> {
                                val reader = channel.viewHandler
                                if (reader != null) {
                                    (reader as ReaderViewImpl).onSwipeNavigationGestureProgress(data.event)
                                }
                            }
                            is ViewIncomingNotification.ActiveGestureTypeChanged -> {
                                val reader = channel.viewHandler

                                if (reader != null) {
                                    // The new gesture type is stored on the view before listeners
                                    // run, so they see it when reading activeGestureType.
                                    val event = data.event

                                    (reader as ReaderViewImpl).apply {
                                        activeGestureType = event.newGestureType
                                        activeGestureTypeChangedListeners.forEach {
                                            it.onActiveGestureTypeChanged(
                                                event
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    is AnnotationLayerIncomingNotification -> {
                        // Annotation layers are looked up by layerId; a notification for an id not
                        // in layers is ignored through the safe call.
                        val channel = bridge.annotationLayerChannel
                        val listeners = channel.layers

                        when (data) {
                            is AnnotationLayerIncomingNotification.ViewAnnotationInView -> {
                                listeners[data.layerId]?.onViewAnnotationInView(
                                    data.viewAnnotationId,
                                    data.inView
                                )
                            }
                            is AnnotationLayerIncomingNotification.ViewAnnotationClickEvent -> {
                                listeners[data.layerId]?.onViewAnnotationClick(
                                    data.viewAnnotationId,
                                    data.clickEvent
                                )
                            }
                            is AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent -> {
                                listeners[data.layerId]?.onViewAnnotationContextMenu(
                                    data.viewAnnotationId,
                                    data.contextMenuEvent
                                )
                            }
                        }
                    }
                    is ReadingSystemEngineIncomingNotification -> {
                        // License events go to the engine's event handler; when none is set they
                        // are dropped.
                        val channel = bridge.readingSystemEngineChannel
                        when (data) {
                            is ReadingSystemEngineIncomingNotification.LicenseEvent -> {
                                val handler = channel.eventHandler
                                if (handler != null) {
                                    val event = data.licenseEvent
                                    (handler as ReadingSystemEngineImpl).onLicenseEvent(event)
                                }
                            }
                        }
                    }
                    is SyncMediaIncomingNotification -> {
                        val channel = bridge.syncMediaChannel

                        when (data) {
                            is SyncMediaIncomingNotification.Ready -> {
                                // Players are found by playerId on the sync media channel; every
                                // branch here ignores events for unknown players.
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    // ready is set before onReady runs, so listeners observe the
                                    // player as ready.
                                    player.ready = true
                                    player.playerListeners.forEach { it.onReady() }
                                }
                            }
                            is SyncMediaIncomingNotification.PausedEvent -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val num = data.pausedStateCounter

                                    // The paused state counter filters stale events: a pause is
                                    // applied only if the event's counter is at least the
                                    // player's, and only when the player is not paused already;
                                    // for example with counter 5, an event carrying 4 is ignored,
                                    // 5 pauses and fires onPaused, and a repeat with 5 does
                                    // nothing.
                                    if (player.pausedStateCounter <= num && !player.paused) {
                                        player.paused = true
                                        player.playerListeners.forEach { it.onPaused() }
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.PlayEvent -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val num = data.pausedStateCounter
                                    // Play mirrors the pause rule, so a play event carrying a
                                    // counter older than the player's cannot undo a newer pause.
                                    if (player.pausedStateCounter <= num && player.paused) {
                                        player.paused = false
                                        player.playerListeners.forEach { it.onPlay() }
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.Waiting -> {
                                val player = channel.findPlayer(data.playerId)

                                if (player != null) {
                                    val event = data.event
                                    // Waiting marks the player as not ready and stores the
                                    // renderer list it waits on, in both
                                    // waitingForMediaObjectRenderers and
                                    // pendingMediaObjectRenderers, before listeners run.
                                    player.ready = false
                                    player.waitingForMediaObjectRenderers = event.waitingForMediaObjectRenderers
                                    player.pendingMediaObjectRenderers = event.waitingForMediaObjectRenderers

                                    player.playerListeners.forEach { it.onWaiting(event) }
                                }
                            }
                            is SyncMediaIncomingNotification.TimelinePositionChanged -> {
                                val player = channel.findPlayer(data.playerId)

                                if (player != null) {
                                    val event = data.event
                                    // tmpTmp records whether the old position was already at the
                                    // end, a segmentIndex equal to the segment count, one past the
                                    // last segment, so that the end event fires once.
                                    val tmpTmp = player.timelinePosition.segmentIndex == player.timeline.segments.size

                                    // The new position and elapsed time are stored before
                                    // listeners run; listeners get the stored elapsed time, not a
                                    // separate copy.
                                    player.timelinePosition = event.syncMediaTimelinePosition
                                    player.approximateElapsedTimeMs = event.approximateElapsedTimeMs

                                    player.playerListeners.forEach {
                                        it.onTimelinePositionChanged(
                                            event.syncMediaTimelinePosition,
                                            player.approximateElapsedTimeMs
                                        )
                                    }

                                    // onEndReached fires only when crossing into the end and after
                                    // the position listeners; with 10 segments, moving from index
                                    // 9 to 10 fires it, while a later update that stays at 10 does
                                    // not.
                                    if (!tmpTmp && player.timelinePosition.segmentIndex == player.timeline.segments.size) {
                                        player.playerListeners.forEach { it.onEndReached() }
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.Seeked -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    // The seeking flag is cleared before onSeeked and set before
                                    // onSeeking, so listeners always see the state matching the
                                    // callback.
                                    player.seeking = false
                                    player.playerListeners.forEach { it.onSeeked(data.event) }
                                }
                            }
                            is SyncMediaIncomingNotification.Seeking -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    player.seeking = true
                                    player.playerListeners.forEach { it.onSeeking(data.event) }
                                }
                            }
                            is SyncMediaIncomingNotification.SegmentActive -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val event = data.event
                                    player.playerListeners.forEach {
                                        it.onSegmentActive(
                                            event
                                        )
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.SegmentDurationChanged -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val event = data.event
                                    val tmpTmp = player.timeline
                                    // event.segmentIndex must be a valid index into
                                    // timeline.segments; the segment is replaced by a copy with
                                    // the new duration, which is marked FIXED.
                                    val ref = tmpTmp.segments[event.segmentIndex]

                                    val dat = ref.copy(
                                        durationMs = event.newDurationMs,
                                        durationType = SyncMediaSegmentDurationType.FIXED
                                    )

                                    tmpTmp.segments[event.segmentIndex] = dat
                                    // The total is adjusted by the reported difference, not
                                    // recomputed: oldDurationMs 1200 and newDurationMs 1500 add
                                    // 300 to totalDurationMs, and it is the event's old value, not
                                    // the stored segment's, that gets subtracted.
                                    tmpTmp.totalDurationMs += event.newDurationMs - event.oldDurationMs

                                    player.playerListeners.forEach {
                                        it.onSegmentDurationChanged(
                                            event
                                        )
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val state = data.state
                                    player.playerListeners.forEach {
                                        it.onReaderViewSynchronizationStateChanged(
                                            state
                                        )
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.Error -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val event = data.event
                                    player.playerListeners.forEach {
                                        it.onError(
                                            event
                                        )
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.RangeEndReached -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val paused = data.paused
                                    val num = data.pausedStateCounter
                                    val removed = data.rangeRemoved
                                    val eventData = data.eventData
                                    // flag requires the event to report paused, the player to be
                                    // playing, and the counters to be equal; this check is exact,
                                    // unlike the at-least test used for PausedEvent.
                                    val flag = paused && !player.paused && num == player.pausedStateCounter

                                    if (flag) {
                                        player.paused = true
                                    }
                                    // The player's range is cleared only when the event says the
                                    // range was removed and it is the player's current range; a
                                    // matching id alone is not enough here.
                                    if (removed && eventData.playbackRange.id == player.playbackRangeId) {
                                        player.playbackRange = null
                                    }

                                    // Range listeners run after paused and playbackRange are
                                    // updated but before onPaused, so they see the final state
                                    // first and the pause callback follows.
                                    player.rangeListeners.forEach {
                                        it.onPlaybackRangeEndReached(
                                            eventData
                                        )
                                    }

                                    if (flag) {
                                        player.playerListeners.forEach { it.onPaused() }
                                    }
                                }
                            }
                            is SyncMediaIncomingNotification.RangeRemoved -> {
                                val player = channel.findPlayer(data.playerId)
                                if (player != null) {
                                    val paused = data.paused
                                    val num = data.pausedStateCounter
                                    val eventData = data.eventData
                                    // Same pause rule as RangeEndReached, with its exact counter
                                    // match.
                                    val flag = paused && !player.paused && num == player.pausedStateCounter

                                    if (flag) {
                                        player.paused = true
                                    }
                                    // Removal clears the player's range whenever the ids match,
                                    // without needing a removed flag.
                                    if (eventData.playbackRange.id == player.playbackRangeId) {
                                        player.playbackRange = null
                                    }

                                    player.rangeListeners.forEach {
                                        it.onPlaybackRangeRemoved(
                                            eventData
                                        )
                                    }

                                    if (flag) {
                                        player.playerListeners.forEach { it.onPaused() }
                                    }
                                }
                            }
                        }
                    }
                    is TtsIncomingNotification -> {
                        val channel = bridge.ttsChannel
                        // Synthesizers are looked up by ttsSynthesizerId; every command below
                        // becomes a no-op when the id is unknown.
                        val listeners = channel.synthesizers

                        when (data) {
                            is TtsIncomingNotification.Play -> {
                                // These notifications are commands flowing from web content to the
                                // native synthesizer, each mapped to the method of the same name.
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.play()
                            }
                            is TtsIncomingNotification.Pause -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.pause()
                            }
                            is TtsIncomingNotification.ClearAndPause -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.clearAndPause()
                            }
                            is TtsIncomingNotification.Destroy -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.destroy()
                            }
                            is TtsIncomingNotification.AddUtterance -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.addUtterance(
                                    data.utteranceData
                                )
                            }
                            is TtsIncomingNotification.SetPlaybackRate -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.setPlaybackRate(
                                    data.playbackRate
                                )
                            }
                            is TtsIncomingNotification.SetVolume -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.setVolume(
                                    data.volume
                                )
                            }
                            is TtsIncomingNotification.SetMuted -> {
                                val synth = listeners[data.ttsSynthesizerId] as TtsSynthesizer?
                                synth?.setMuted(
                                    data.muted
                                )
                            }
                        }
                    }
                    is ReaderPublicationIncomingNotification -> {
                        val channel = bridge.readerPublicationChannel
                        // Progress callbacks are keyed by timeline id and cast unchecked to a
                        // function of Double; an id with no registered callback is ignored.
                        val listeners = channel.timelineProgressCallbacks

                        when (data) {
                            is ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress -> {
                                // Content position timelines are keyed by timelineId, sync media
                                // timelines by syncMediaTimelineId; both report progress into the
                                // same map.
                                val callback = listeners[data.timelineId] as ((Double) -> Unit)?

                                callback?.invoke(
                                    data.progress
                                )
                            }
                            is ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress -> {
                                val callback = listeners[data.syncMediaTimelineId] as ((Double) -> Unit)?

                                callback?.invoke(
                                    data.progress
                                )
                            }
                        }
                    }
                    is SearchIncomingNotification -> {
                        val channel = bridge.searchChannel
                        when (data) {
                            is SearchIncomingNotification.AgentReplaceAnnotations -> {
                                // Search agent annotations go to the channel's annotationHandler;
                                // when none is set the update is dropped.
                                val handler = channel.annotationHandler

                                if (handler != null) {
                                    // Replace passes the items for one agent, publication and
                                    // document index, while the remove branch below sends the same
                                    // three keys without items.
                                    handler.replaceAnnotations(
                                        data.agentId, data.publicationId,
                                        data.readerDocumentIndex, data.items
                                    )
                                }
                            }
                            is SearchIncomingNotification.AgentRemoveAnnotations -> {
                                val handler = channel.annotationHandler

                                if (handler != null) {
                                    handler.removeAnnotations(
                                        data.agentId, data.publicationId,
                                        data.readerDocumentIndex
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
            // A request is not answered here: its body, the bridge and the envelope id go to
            // HandleIncomingRequestCoroutine, launched in the bridge's own scope, so this task
            // returns without waiting for it.
            NativeEnvelopeType.REQUEST -> {
                bridge.launch { HandleIncomingRequestCoroutine(envelope.data, bridge, envelope.id).invoke() }
            }
            NativeEnvelopeType.BRIDGE_READY -> {
                // The readiness signal hands the bridge a FlushQueuedEnvelopesAction built for
                // that bridge, through the bridge's execute call.
                bridge.execute(FlushQueuedEnvelopesAction(bridge))
            }
            NativeEnvelopeType.RESPONSE_ERROR, NativeEnvelopeType.RESPONSE_SUCCESS -> {
                // Responses are matched to the outgoing call by envelope id; an id with no pending
                // entry, such as a duplicate or late reply, is ignored.
                val id = envelope.id
                val responses = bridge.pendingResponses
                val pendingEnvelope = responses[id]

                if (pendingEnvelope != null) {
                    // A success completes the pending call with the response body as it is; its
                    // type is not checked here.
                    if (envelope.type == NativeEnvelopeType.RESPONSE_SUCCESS) {
                        pendingEnvelope.complete(
                            envelope.data
                        )
                    } else {
                        // An error body is expected to be a NativeBridgeErrorResponse and is
                        // converted with toTelnetroException; any other body still fails the call,
                        // with a ClassCastException, so the caller is never left waiting.
                        val castCheck = envelope.data as? NativeBridgeErrorResponse
                        if (castCheck != null) {
                            pendingEnvelope.completeExceptionally(
                                toTelnetroException(castCheck)
                            )
                        } else {
                            pendingEnvelope.completeExceptionally(
                                ClassCastException("bad response type")
                            )
                        }
                    }

                    // The entry is removed only after completion, so a second response with the
                    // same id finds nothing and changes nothing.
                    responses.remove(id)
                }
            }
        }
    }

    /**
     * Restores the saved scroll offset of the adapter's section into the recycler view, then
     * attaches a listener that records later scrolling.
     */
    private fun restoreState() {
        val adapter = target as RecentReleasesSectionAdapter
        val recyclerView = payload as RecyclerView
        val store = adapter.scrollOffsetStore

        // Both calls use the same store and the same key 0, tying the restored offset to the one
        // the recorder writes; restoring comes before the listener is attached.
        store.restoreScrollOffset(0, recyclerView)
        recyclerView.addOnScrollListener(ScrollOffsetRecorder(store, 0))
    }
}
