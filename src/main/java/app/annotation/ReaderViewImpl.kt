/*
 * Implements the reader view interface on top of two native-bridge channels. View settings,
 * renderer changes and annotation-layer changes go out as notifications through viewChannel.
 * Navigation, focusing, scrolling and rect queries are sent as requests, and their failures are
 * folded into TelnetroResult.Error. At construction the class registers itself as the view
 * channel's host, and it keeps local mirrors that the getters read and the internal dispatch
 * methods fan out to: readerViewState, the renderer and annotation-layer maps, the active renderer
 * and the listener lists. Each suspend operation has a callback twin that hands it to
 * convertToCallbacks or convertToCallbacksNoResult with this view as the scope, and several
 * setters send nothing when the value is unchanged.
 */
package app.annotation

import app.epub.resource.convertToCallbacks
import app.epub.resource.convertToCallbacksNoResult
import app.locator.SimpleLocatorData
import app.nativebridge.channel.AnnotationLayerChannel
import app.nativebridge.channel.ViewChannel
import app.nativebridge.channel.ViewHandler
import app.svg.model.Length

import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification.SetVisible
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.AddCustomCss
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.AddRenderer
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.ClearContentSelection
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.CreateAnnotationLayer
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.DestroyAnnotationLayer
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.Refresh
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.RemoveRenderer
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetActiveRenderer
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetAllowedGestureTypes
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentDocumentEventHandlersEnabled
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentOnActiveRendererMissing
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentOnEmptyPage
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentOnLicenseGracePeriodExpired
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentOnLoadError
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentOnLoading
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetContentSelectionEnabled
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetMargins
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetReaderDocuments
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetRefreshOnResizeEnabled
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetRendererOptions
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetResponsive
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetSyncMediaPlayer
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification.SetViewOptions
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest.FocusOnReadingPosition
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest.GoTo
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest.GoToStart
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest.Next
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest.Previous
import com.telnetro.nativebridge.message.view.ViewRendererScrollEventNotificationEventType
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.KeyboardEngineEventData
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.ReaderViewScrollStateData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.RendererScrollEngineEventData
import com.telnetro.readingsystem.base.SwipeNavigationGestureProgressEngineEventData
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisiblePageData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.VisiblePagesOutdatedException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.listener.OnActiveGestureTypeChangedListener
import com.telnetro.readingsystem.listener.OnActiveRendererChangedListener
import com.telnetro.readingsystem.listener.OnActiveTransformChangedListener
import com.telnetro.readingsystem.listener.OnCanPerformNavigationChangedListener
import com.telnetro.readingsystem.listener.OnKeyboardEventListener
import com.telnetro.readingsystem.listener.OnMediaElementEventListener
import com.telnetro.readingsystem.listener.OnMouseEventListener
import com.telnetro.readingsystem.listener.OnNavigationIntentEventListener
import com.telnetro.readingsystem.listener.OnNavigationStateChangedListener
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import com.telnetro.readingsystem.listener.OnPointerEventListener
import com.telnetro.readingsystem.listener.OnReadingPositionChangedListener
import com.telnetro.readingsystem.listener.OnRendererScrollEventListener
import com.telnetro.readingsystem.listener.OnRenderingStateChangedListener
import com.telnetro.readingsystem.listener.OnSelectionChangedListener
import com.telnetro.readingsystem.listener.OnSwipeNavigationGestureProgressChangedListener
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener

import kotlin.coroutines.CoroutineContext
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Implementation of [ReaderView]
 */
class ReaderViewImpl(
    internal val viewChannel: ViewChannel,
    private val annotationLayerChannel: AnnotationLayerChannel,
    private val ownerReadingSystemEngine: ReadingSystemEngine
) : ReaderView, ViewHandler, CoroutineScope {

    /**
     * Mirror of the view state. Every state getter near the end of the class, such as atEnd,
     * visiblePages and readingPosition, reads from it at each call, so assigning a new object
     * updates all of them at once. The positional values here are the state before any update is
     * assigned, and transformManager takes its starting canTransform and activeTransform from this
     * first object.
     */
    internal var readerViewState = ReaderViewStateData(
        null, null, null, emptyList(), false, false, false, false, false, false, true, false, false,
        null, null, true, true, null, false, emptyList(), null
    )

    /**
     * Renderers added through addRenderer, keyed by Renderer.id. Membership here is what
     * addRenderer, removeRenderer and the activeRenderer setter test, so two renderer objects with
     * the same id count as one.
     */
    private val rendererMap = mutableMapOf<Int, Renderer>()

    /** The added renderers by id, as the engine's active-renderer reports name them. */
    internal val renderers: Map<Int, Renderer> get() = rendererMap

    /**
     * Backing flag for responsiveRendererSelectionEnabled, starting true. The activeRenderer
     * setter writes it directly, so choosing a renderer by hand turns responsive selection off
     * without going through the setter below.
     */
    private var responsiveRendererSelection = true

    override var responsiveRendererSelectionEnabled: Boolean
        get() = responsiveRendererSelection

        set(value) {
            // Messages are sent only on a real change, so assigning the current value again sends
            // nothing.
            if (responsiveRendererSelection != value) {

                if (value) {
                    viewChannel.sendMessage(SetResponsive())
                } else {
                    // Turning responsive selection off pins whichever renderer is active now; the
                    // id sent is null when none is active.
                    viewChannel.sendMessage(SetActiveRenderer(activeRenderer?.id))
                }

                responsiveRendererSelection = value
            }
        }

    /**
     * Annotation layers created by this view, keyed by layerId. annotationLayers lists them, and
     * destroyAnnotationLayer uses the map to reject layers made elsewhere.
     */
    private val annotationLayerMap = hashMapOf<Int, AnnotationLayerImpl>()

    /**
     * The listener lists are plain mutable lists. Most add methods append without checking, so a
     * listener added twice is called twice, and one remove call takes out only its first
     * occurrence. The keyboard and renderer-scroll lists skip duplicates instead.
     */
    internal val activeRendererListeners = mutableListOf<OnActiveRendererChangedListener>()
    internal val activeGestureTypeListeners = mutableListOf<OnActiveGestureTypeChangedListener>()
    internal val readingPositionListeners = mutableListOf<OnReadingPositionChangedListener>()
    internal val mouseEventListeners = mutableListOf<OnMouseEventListener>()
    internal val pointerEventListeners = mutableListOf<OnPointerEventListener>()
    internal val pageProgressionTimelineListeners =
        mutableListOf<OnPageProgressionTimelineEventListener>()
    internal val selectionChangedListeners = mutableListOf<OnSelectionChangedListener>()
    internal val navigationIntentListeners = mutableListOf<OnNavigationIntentEventListener>()
    internal val canPerformNavigationListeners = mutableListOf<OnCanPerformNavigationChangedListener>()
    internal val navigationStateListeners = mutableListOf<OnNavigationStateChangedListener>()
    internal val activeTransformListeners = mutableListOf<OnActiveTransformChangedListener>()
    internal val renderingStateListeners = mutableListOf<OnRenderingStateChangedListener>()
    internal val visibleContentListeners = mutableListOf<OnVisibleContentChangedListener>()
    internal val mediaElementEventListeners = mutableListOf<OnMediaElementEventListener>()
    internal val swipeGestureProgressListeners = mutableListOf<OnSwipeNavigationGestureProgressChangedListener>()
    internal val keyboardEventListeners = mutableListOf<OnKeyboardEventListener>()
    internal val rendererScrollListeners = mutableListOf<OnRendererScrollEventListener>()

    /**
     * Kotlin runs initializers and init blocks in declaration order, so this runs after the fields
     * above are set and before the properties declared below are initialized.
     */
    init {
        // This view receives the events of its channel
        viewChannel.host = this
    }

    /**
     * Every assignment, even of an equal value, sends SetViewOptions (see ViewOptionsObservable).
     */
    override var options: ReaderViewOptions by ViewOptionsObservable()

    /**
     * Starts true; SetRefreshOnResizeEnabled is sent only when the value actually changes.
     */
    override var refreshOnResizeEnabled: Boolean by RefreshOnResizeObservable()

    /**
     * Starts true; SetContentSelectionEnabled is sent only when the value actually changes.
     */
    override var contentSelectionEnabled: Boolean by ContentSelectionObservable()

    /**
     * Starts true; SetContentDocumentEventHandlersEnabled is sent only when the value actually
     * changes.
     */
    override var scriptedContentDocumentEventHandlersEnabled: Boolean by ScriptedHandlersObservable()

    /**
     * Starts empty; the view hears about documents only when the setter below runs.
     */
    override var readerDocuments: List<ReaderDocument> = listOf()

        /**
         * Loads a new [ReaderDocument] list into the reader view, completely replacing the old list. The new [ReaderDocument] objects
         * must be obtained from the [ReadingSystemEngine] instance this view was created from, must all come from one publication
         * and must follow the order of the publication spine.
         *
         * @param newReaderDocuments A list of ReaderDocument objects to be loaded from the current publication source
         *
         * @throws TelnetroException If ReaderDocument objects from another ReadingSystemEngine instance are added, or if ReaderDocument objects from multiple
         * publication sources are added
         * @throws TelnetroException If trying to load invalid ReaderDocument order
         */
        set(newReaderDocuments) {

            // Validate input. Only allow to load reader publication from the same source onto the same reader view
            if (!ownerReadingSystemEngine.readerPublications.containsAll(newReaderDocuments.map { it.readerPublication })) {
                throw TelnetroException("Cannot load readerDocuments from another ReadingSystemEngine instance.")
            }

            // All the new input reader pages must come from the same publication source
            if (newReaderDocuments.isNotEmpty()) {
                // Each document's publication is compared with the first one's by identity, not by
                // equals. An empty list skips this check, and it also passes the check above,
                // since containsAll of an empty list is true.
                val first: ReaderPublication = newReaderDocuments[0].readerPublication
                if (newReaderDocuments.drop(1).any { it.readerPublication !== first }) {
                    throw TelnetroException("It's currently not possible to load reader documents from multiple publication sources.")
                }
            }

            // Reader documents must follow the exact same order as they appear in the publication source
            for (i in 0..newReaderDocuments.size - 2) {
                // Spine indexes must rise strictly. For indexes [2, 5, 5] the loop fails at i = 1
                // because 5 >= 5. For zero or one documents the range 0..size-2 is empty, so
                // nothing is checked.
                if (newReaderDocuments[i].indexInSpine >= newReaderDocuments[i + 1].indexInSpine) {
                    throw TelnetroException("Invalid ReaderDocument order. ReaderDocument list must follow the same order as the publication spine.")
                }
            }

            // Preserve the new list in reader view instance
            field = newReaderDocuments

            // Send the new document indexes to the view
            viewChannel.sendMessage(SetReaderDocuments(
                newReaderDocuments.map {
                    // Only "ReaderDocumentImpl" instances are accepted here
                    val readerDocument = it as ReaderDocumentImpl
                    // Each document is sent as its publication id plus spine index. A document
                    // that is not a ReaderDocumentImpl makes the cast throw ClassCastException.
                    ReaderPublicationDocumentIndexes(readerDocument.publicationId, readerDocument.indexInSpine)
                }
            ))

        }

    /**
     * Defaults to every ReaderViewGestureType. The setter sends SetAllowedGestureTypes on each
     * assignment, even an unchanged one, before storing the list.
     */
    override var allowedGestureTypes: List<ReaderViewGestureType> =
        ReaderViewGestureType.values().toList()

        set(value) {
            viewChannel.sendMessage(SetAllowedGestureTypes(value))
            field = value
        }

    /**
     * Built once from the first readerViewState, so it starts with that object's canTransform and
     * activeTransform. Later assignments to readerViewState are not passed to it here.
     */
    override val transformManager =
        ReaderViewTransformManagerImpl(
            readerViewState.canTransform,
            readerViewState.activeTransform,
            viewChannel
        )

    /**
     * These three have internal setters, so only code in this module can write them; the public
     * API can only read them.
     */
    override var pageProgressionTimeline: PageProgressionTimeline? = null
        internal set

    override var activeNavigationAction: NavigationAction? = null
        internal set

    override var activeGestureType: ReaderViewGestureType? = null
        internal set

    private var activeRendererValue: Renderer? = null

    override var activeRenderer: Renderer?
        get() = activeRendererValue

        set(value) {

            // Only renderers registered through addRenderer, matched by id, may become active, and
            // null is always accepted. A failed check throws IllegalArgumentException before any
            // state changes.
            require(value == null || rendererMap.containsKey(value.id)) {
                "New renderer was not added to the this reader view instance!"
            }

            // Any assignment, even of the renderer already active, switches responsive selection
            // off.
            responsiveRendererSelection = false

            val prevRenderer = activeRendererValue

            // Renderers are compared by id, so assigning the active renderer again sends nothing
            // and notifies no one. Listeners run before activeRendererValue is updated, so a
            // listener that reads activeRenderer still sees prevRenderer.
            if (prevRenderer?.id != value?.id) {
                viewChannel.sendMessage(SetActiveRenderer(value?.id))
                activeRendererListeners.forEach { it.onActiveRendererChanged(prevRenderer, value) }
                activeRendererValue = value
            }
        }

    private var syncMediaPlayerValue: SyncMediaPlayer? = null

    override var syncMediaPlayer: SyncMediaPlayer?
        get() = syncMediaPlayerValue

        set(value) {

            // Only a SyncMediaPlayerImpl carries a playerId. Any other non-null player is rejected
            // with IllegalArgumentException before anything is stored.
            require(value == null || value is SyncMediaPlayerImpl) {
                "this player instance was not created by Telnetro ReadingSystemEngine"
            }

            syncMediaPlayerValue = value
            // Sent on every assignment, including a repeat of the same player. Clearing the player
            // sends a null id.
            viewChannel.sendMessage(SetSyncMediaPlayer((value as? SyncMediaPlayerImpl)?.playerId))
        }

    /**
     * The layer is created first and then announced to the view by its layerId. It is then
     * registered under the same id both in this view's map and in the annotation-layer channel's
     * annotations map.
     */
    override fun createAnnotationLayer(): ReaderViewAnnotationLayer {

        val annotationLayer = AnnotationLayerImpl(annotationLayerChannel).apply {

            viewChannel.sendMessage(CreateAnnotationLayer(layerId))

            annotationLayerMap[layerId] = this

            annotationLayerChannel.annotations[layerId] = this
        }

        return annotationLayer
    }

    /**
     * Returns a copy of the map's values, so a list already handed out does not change when layers
     * are created or destroyed later.
     */
    override val annotationLayers: List<ReaderViewAnnotationLayer>
        get() = annotationLayerMap.values.toList()

    override fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer) {

        // A layer already destroyed returns at once, so repeated calls do nothing and skip the
        // ownership checks.
        if (readerViewAnnotationLayer.destroyed) return

        // Both checks throw IllegalArgumentException with the same message. The first catches a
        // layer of another implementation, the second a layer that is not in this view's map.
        require(readerViewAnnotationLayer is AnnotationLayerImpl) {
            "This annotation layer was not created using this ReaderView instance!"
        }

        require(annotationLayerMap.containsKey(readerViewAnnotationLayer.layerId)) {
            "This annotation layer was not created using this ReaderView instance!"
        }

        val layerId = readerViewAnnotationLayer.layerId

        // The id is removed from this view's map, the view is told to destroy the layer, and the
        // channel's map entry is removed, in that order, before the layer object itself is cleaned
        // up.
        annotationLayerMap.remove(layerId)
        viewChannel.sendMessage(DestroyAnnotationLayer(layerId))

        annotationLayerChannel.annotations.remove(layerId)

        if (!readerViewAnnotationLayer.destroyed) {

            // A visible layer is first marked hidden, and SetVisible(false) is sent over the
            // layer's own channel; then all its annotations are destroyed.
            if (readerViewAnnotationLayer.visible) {

                readerViewAnnotationLayer.visible = false
                readerViewAnnotationLayer.channel.sendMessage(SetVisible(layerId, false))
            }

            readerViewAnnotationLayer.destroyAllAnnotations()
        }

        // Set last, so any later destroyAnnotationLayer call for this layer returns early.
        readerViewAnnotationLayer.destroyed = true
    }

    override fun refresh(forcePaginationRefresh: Boolean) {
        // forcePaginationRefresh is passed through unchanged; nothing local is reset here.
        viewChannel.sendMessage(Refresh(forcePaginationRefresh))
    }

    override fun addRenderer(renderer: Renderer, name: String?) {

        // Adding a renderer whose id is already in the map does nothing. Otherwise onOptionsSet
        // must still be null, because a non-null hook means a view has already attached it, and
        // require throws.
        if (!rendererMap.containsKey(renderer.id)) {

            require(renderer.onOptionsSet == null) {
                "Renderer was already added to ReaderView!"
            }

            viewChannel.sendMessage(AddRenderer(renderer.getConfiguration(), name))

            rendererMap[renderer.id] = renderer

            // The hook forwards each later options change of this renderer to this view as
            // SetRendererOptions. removeRenderer resets it to null, so the renderer can be added
            // again.
            renderer.onOptionsSet = { configuration: RendererConfiguration ->
                viewChannel.sendMessage(SetRendererOptions(configuration))
            }
        }
    }

    override fun removeRenderer(renderer: Renderer) {

        if (rendererMap.containsKey(renderer.id)) {

            rendererMap.remove(renderer.id)
            renderer.onOptionsSet = null

            viewChannel.sendMessage(RemoveRenderer(renderer.id))

            // The local active renderer is cleared here only while responsive selection is off. If
            // the removed renderer was active, listeners hear a change from it to null. No
            // SetActiveRenderer is sent; RemoveRenderer is the only message.
            if (!responsiveRendererSelectionEnabled) {

                val oldActive = activeRendererValue

                // removing the renderer that was previously active
                if (oldActive?.id == renderer.id) {
                    activeRendererValue = null
                    activeRendererListeners.forEach {
                        it.onActiveRendererChanged(renderer, null)
                    }
                }
            }

        } else {

            // A renderer unknown to this view but with a hook set belongs to another view, so
            // require throws. One with no hook is simply ignored.
            require(renderer.onOptionsSet == null) {
                "Renderer was already added to different ReaderView!"
            }
        }
    }

    override fun getRenderers(): List<Renderer> {
        // Returns a copy, so later add or remove calls do not change a list already handed out.
        return rendererMap.values.toList()
    }

    /**
     * Each content setter below forwards its string as one notification and stores nothing
     * locally.
     */
    override fun setContentOnLoading(content: String) {
        viewChannel.sendMessage(SetContentOnLoading(content))
    }

    override fun setContentOnActiveRendererMissing(content: String) {
        viewChannel.sendMessage(SetContentOnActiveRendererMissing(content))
    }

    override fun setContentOnEmptyPage(content: String) {
        viewChannel.sendMessage(SetContentOnEmptyPage(content))
    }

    override fun setContentOnLicenseGracePeriodExpired(content: String) {
        viewChannel.sendMessage(SetContentOnLicenseGracePeriodExpired(content))
    }

    override fun setContentOnLoadError(content: String?, errorMessage: String?) {
        // content and errorMessage may both be null and are passed through as they are.
        viewChannel.sendMessage(SetContentOnLoadError(content, errorMessage))
    }

    override fun setMargins(topMargin: Int, rightMargin: Int, bottomMargin: Int, leftMargin: Int) {

        // Margins are passed in top, right, bottom, left order, the same order as the parameters.
        viewChannel.sendMessage(SetMargins(topMargin, rightMargin, bottomMargin, leftMargin))
    }

    override fun addCustomCss(css: String) {
        // Each call sends one AddCustomCss; nothing in this class removes or replaces CSS sent
        // earlier.
        viewChannel.sendMessage(AddCustomCss(css))
    }


    /**
     * The add and remove pairs below only change the matching list; none of them sends a message
     * to the view.
     */
    override fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
        activeGestureTypeListeners.add(listener)
    }

    override fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
        activeGestureTypeListeners.remove(listener)
    }

    override fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
        readingPositionListeners.add(listener)
    }

    override fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
        readingPositionListeners.remove(listener)
    }

    override fun addOnMouseEventListener(listener: OnMouseEventListener) {
        mouseEventListeners.add(listener)
    }

    override fun removeOnMouseEventListener(listener: OnMouseEventListener) {
        mouseEventListeners.remove(listener)
    }

    override fun addOnPointerEventListener(listener: OnPointerEventListener) {
        pointerEventListeners.add(listener)
    }

    override fun removeOnPointerEventListener(listener: OnPointerEventListener) {
        pointerEventListeners.remove(listener)
    }

    override fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener) {
        pageProgressionTimelineListeners.add(listener)
    }

    override fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener) {
        pageProgressionTimelineListeners.remove(listener)
    }

    override fun addOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        selectionChangedListeners.add(listener)
    }

    override fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        selectionChangedListeners.remove(listener)
    }

    override fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
        navigationIntentListeners.add(listener)
    }

    override fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
        navigationIntentListeners.remove(listener)
    }

    override fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener) {
        canPerformNavigationListeners.add(listener)
    }

    override fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener) {
        canPerformNavigationListeners.remove(listener)
    }

    override fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
        navigationStateListeners.add(listener)
    }

    override fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
        navigationStateListeners.remove(listener)
    }

    override fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
        activeRendererListeners.add(listener)
    }

    override fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
        activeRendererListeners.remove(listener)
    }

    override fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
        activeTransformListeners.add(listener)
    }

    override fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
        activeTransformListeners.remove(listener)
    }

    override fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
        renderingStateListeners.add(listener)
    }

    override fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
        renderingStateListeners.remove(listener)
    }

    override fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
        visibleContentListeners.add(listener)
    }

    override fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
        visibleContentListeners.remove(listener)
    }

    override fun addOnMediaElementEventListener(listener: OnMediaElementEventListener) {
        mediaElementEventListeners.add(listener)
    }

    override fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener) {
        mediaElementEventListeners.remove(listener)
    }

    override fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener) {
        swipeGestureProgressListeners.add(listener)
    }

    override fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener) {
        swipeGestureProgressListeners.remove(listener)
    }

    /**
     * Unlike most add methods here, this one ignores a listener already in the list, so each
     * keyboard listener is called once per event.
     */
    override fun addOnKeyboardEventListener(listener: OnKeyboardEventListener) {
        keyboardEventListeners.let {
            if (!it.contains(listener)) {
                it.add(listener)
            }
        }
    }

    override fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener) {
        keyboardEventListeners.remove(listener)
    }

    /**
     * Like the keyboard list, this skips a listener already present, so each scroll listener gets
     * one call per event.
     */
    override fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
        rendererScrollListeners.let {
            if (!it.contains(listener)) {
                it.add(listener)
            }
        }
    }

    override fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
        rendererScrollListeners.remove(listener)
    }

    /**
     * Only the cancel and start types are forwarded here, and any other type is ignored. An ended
     * scroll arrives with its data through dispatchRendererScrollEnded instead. The type is
     * checked once per listener, so each listener gets at most one call.
     */
    internal fun dispatchRendererScrollEvent(eventType: ViewRendererScrollEventNotificationEventType) {
        for (listener in rendererScrollListeners) {
            when (eventType) {

                ViewRendererScrollEventNotificationEventType.RENDERER_SCROLL_CANCELED ->
                    listener.onRendererScrollCanceled()

                ViewRendererScrollEventNotificationEventType.RENDERER_SCROLL_STARTED ->
                    listener.onRendererScrollStarted()

                else -> {
                }
            }
        }
    }

    internal fun dispatchRendererScrollEnded(event: RendererScrollEngineEventData) {
        // Ended scrolls carry event data, so they have their own dispatch path separate from
        // dispatchRendererScrollEvent.
        rendererScrollListeners.forEach { it.onRendererScrollEnded(event) }
    }

    internal fun dispatchSwipeNavigationProgress(event: SwipeNavigationGestureProgressEngineEventData) {
        // Passes the progress data to every listener unchanged.
        swipeGestureProgressListeners.forEach { it.onSwipeNavigationGestureProgressChanged(event) }
    }

    /**
     * Maps each of the eight media event types to its listener method. An event of any other type
     * is dropped without a call.
     */
    internal fun dispatchMediaElementEvent(event: PublicationMediaElementEngineEventData) {
        mediaElementEventListeners.forEach {

            when (event.type) {

                EngineEventDataType.MEDIA_ELEMENT_CURRENT_TIME_CHANGED -> {
                    it.onMediaElementCurrentTimeChanged(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_INSIDE_VISIBLE_PAGES -> {
                    it.onMediaElementInsideVisiblePages(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_OUTSIDE_VISIBLE_PAGES -> {
                    it.onMediaElementOutsideVisiblePages(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_PAUSED -> {
                    it.onMediaElementPaused(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_PLAY -> {
                    it.onMediaElementPlay(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_READY -> {
                    it.onMediaElementReady(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_SEEKED -> {
                    it.onMediaElementSeeked(event)
                }

                EngineEventDataType.MEDIA_ELEMENT_WAITING -> {
                    it.onMediaElementWaiting(event)
                }

                else -> {
                }
            }
        }
    }

    /**
     * KEYDOWN goes to onKeyDown and KEYUP to onKeyUp; any other type reaches no listener.
     */
    internal fun dispatchKeyboardEvent(event: KeyboardEngineEventData) {
        keyboardEventListeners.forEach {

            if (event.type == EngineEventDataType.KEYDOWN) {
                it.onKeyDown(event)
            } else if (event.type == EngineEventDataType.KEYUP) {
                it.onKeyUp(event)
            }
        }
    }

    override fun clearContentSelection() {
        // Sends the clear request without changing any local state.
        viewChannel.sendMessage(ClearContentSelection())
    }

    /**
     * afterChange runs once the new value is stored, and the message is skipped when the value did
     * not change.
     */
    private inner class ContentSelectionObservable : ObservableProperty<Boolean>(true) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {

            if (oldValue != newValue) {
                viewChannel.sendMessage(SetContentSelectionEnabled(newValue))
            }
        }
    }

    /**
     * Same pattern as ContentSelectionObservable, for scripted content-document event handlers.
     */
    private inner class ScriptedHandlersObservable : ObservableProperty<Boolean>(true) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {

            if (oldValue != newValue) {
                viewChannel.sendMessage(SetContentDocumentEventHandlersEnabled(newValue))
            }
        }
    }

    /**
     * Uses beforeChange instead. Returning false when the old and new values are equal leaves the
     * stored value as it is, while returning true after sending lets the new value be stored.
     */
    private inner class RefreshOnResizeObservable : ObservableProperty<Boolean>(true) {

        override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean {

            return if (oldValue != newValue) {
                viewChannel.sendMessage(SetRefreshOnResizeEnabled(newValue))
                true
            } else {
                false
            }
        }
    }

    /**
     * Starts from a default ReaderViewOptions and sends the new options after every assignment,
     * with no equality check.
     */
    private inner class ViewOptionsObservable : ObservableProperty<ReaderViewOptions>(ReaderViewOptions()) {

        override fun afterChange(property: KProperty<*>, oldValue: ReaderViewOptions, newValue: ReaderViewOptions) {
            viewChannel.sendMessage(SetViewOptions(newValue))
        }
    }

    /**
     * This is the scope passed to convertToCallbacks and convertToCallbacksNoResult by every
     * callback method below; its context is Dispatchers.Main.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override suspend fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        locator: SimpleLocatorData?,
        options: VisibleContentRectsOptions
    ): TelnetroResult<VisibleContentRectsResultData> {

        // The page is found with indexOf, that is by equals against the current visiblePages, and
        // the channel receives the index rather than the object. With three visible pages and a
        // page from an older list, indexOf gives -1, and the method returns
        // VisiblePagesOutdatedException without calling the channel.
        val visiblePageIndex = readerViewState.visiblePages.indexOf(visiblePage)

        if (visiblePageIndex < 0) {

            return TelnetroResult.Error(VisiblePagesOutdatedException(
                "fetchRectsForVisibleContent: Expected parameter \"visiblePage\" to exist in \"ReaderView.visiblePages\""
            ))
        }

        // Every failure, including one thrown by the channel, becomes a TelnetroResult.Error
        // through toTelnetroException, so this method does not throw.
        return runCatching {
            TelnetroResult.Success(viewChannel.fetchRectsForVisibleContent(visiblePageIndex, locator, options))
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    /**
     * Sends FocusOnReadingPosition as a request and waits for it to complete. Only completion
     * matters; the reply's content is not used.
     */
    override suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions): TelnetroResult<Unit> {

        return runCatching {

            val request = FocusOnReadingPosition(options)

            viewChannel.requireBridgeInput().sendRequest(request,
                viewChannel.channelId)
                .await()

            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    /**
     * These getters read readerViewState on each call, so they reflect whichever state object is
     * current.
     */
    override val atEnd: Boolean

        get() = readerViewState.atEnd

    override val atStart: Boolean

        get() = readerViewState.atStart

    override val canPerformGoTo: Boolean

        get() = readerViewState.canPerformGoTo

    override val canPerformNext: Boolean

        get() = readerViewState.canPerformNext

    override val canPerformPrevious: Boolean

        get() = readerViewState.canPerformPrevious

    override val offScreenContentRendering: Boolean

        get() = readerViewState.offscreenContentRendering

    override val pageProgressionDirection: ReaderViewPageProgressionDirection?

        get() = readerViewState.pageProgressionDirection

    override val readingPosition: SimpleLocatorData?

        get() = readerViewState.readingPosition

    override val scrollState: ReaderViewScrollStateData?

        get() = readerViewState.scrollState

    override val visibleContentRendering: Boolean

        get() = readerViewState.visibleContentRendering

    override val visiblePages: List<VisiblePageData>

        get() = readerViewState.visiblePages

    override val visibleRange: SimpleLocatorData?

        get() = readerViewState.visibleRange

    /**
     * Callback form of the single-argument suspend goTo below.
     */
    override fun goTo(
        locator: SimpleLocatorData,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {

        // This is the callback form of the suspend goTo(locator). Both callbacks are driven by the
        // TelnetroResult that goTo(locator) returns.
        convertToCallbacksNoResult(this, { goTo(locator) }, onSuccess, onError)
    }

    /**
     * Unlike the other navigation calls, this one goes through viewChannel.goTo instead of
     * building a request here. Anything it throws becomes TelnetroResult.Error.
     */
    override suspend fun goTo(locator: SimpleLocatorData): TelnetroResult<Unit> {

        return runCatching {
            viewChannel.goTo(locator)
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    /**
     * Callback form of the suspend goToStart below.
     */
    override fun goToStart(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {

        convertToCallbacksNoResult(this, { goToStart() }, onSuccess, onError)
    }

    /**
     * Sends GoToStart as a request over the bridge input, addressed with this view's channelId,
     * and waits for it. requireBridgeInput, the send and the await can each throw, and each such
     * failure becomes TelnetroResult.Error.
     */
    override suspend fun goToStart(): TelnetroResult<Unit> {

        return runCatching {

            viewChannel.requireBridgeInput().sendRequest(GoToStart(),
                viewChannel.channelId)
                .await()

            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override fun next(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {
        convertToCallbacksNoResult(this, { next() }, onSuccess, onError)
    }

    /**
     * Same request pattern as goToStart, using Next.
     */
    override suspend fun next(): TelnetroResult<Unit> {

        return runCatching {

            viewChannel.requireBridgeInput().sendRequest(Next(),
                viewChannel.channelId)
                .await()

            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override fun previous(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {

        convertToCallbacksNoResult(this, { previous() }, onSuccess, onError)
    }

    /**
     * Same request pattern as goToStart, using Previous.
     */
    override suspend fun previous(): TelnetroResult<Unit> {

        return runCatching {

            viewChannel.requireBridgeInput().sendRequest(Previous(),
                viewChannel.channelId)
                .await()

            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override fun scrollBy(
        length: Length,
        onSuccess: (didScroll: Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {

        // onSuccess receives didScroll, taken from the Boolean that scrollBy(length) returns.
        convertToCallbacks(this, { scrollBy(length) }, onSuccess, onError)
    }

    override suspend fun scrollBy(length: Length): TelnetroResult<Boolean> {

        return runCatching {

            val response = viewChannel.scrollBy(length)

            // The cast throws ClassCastException if the channel returns another response type, and
            // runCatching turns that into TelnetroResult.Error like any other failure.
            response as ViewIncomingResponse.ScrollBy

            TelnetroResult.Success(response.didScroll)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        locator: SimpleLocatorData?,
        options: VisibleContentRectsOptions,
        onSuccess: (data: VisibleContentRectsResultData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {

        // Callback form of the suspend overload, which returns an error result instead of throwing
        // when the page is not among visiblePages.
        convertToCallbacks(this, {
            fetchRectsForVisibleContent(visiblePage, locator, options)
        }, onSuccess, onError)
    }

    override fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {

        // Callback form of the suspend focusOnReadingPosition above.
        convertToCallbacksNoResult(this, { focusOnReadingPosition(options) }, onSuccess, onError)
    }

    override fun goTo(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {

        // Callback form of the goTo overload that takes ReaderViewGotoOptions.
        convertToCallbacksNoResult(this, { goTo(locator, options) }, onSuccess, onError)
    }

    /**
     * With options, navigation is sent as a GoTo request built here, not through viewChannel.goTo
     * as in the single-argument overload.
     */
    override suspend fun goTo(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions
    ): TelnetroResult<Unit> {

        return runCatching {

            val request = GoTo(locator, options)

            viewChannel.requireBridgeInput().sendRequest(request,
                viewChannel.channelId)
                .await()

            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }
}
