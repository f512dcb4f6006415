package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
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
import app.locator.SimpleLocatorData
import app.svg.model.Length

/**
 * The `ReaderView` interface serves as the primary interface for components that present the reading experience.
 * It is the visual component that orchestrates the reader content display, navigation
 * and rendering behavior within the reading system.
 */
interface ReaderView {

    /**
     * Gets the collection of annotation layers of this reader view.
     *
     * @return A list of [ReaderViewAnnotationLayer] objects currently associated with this view.
     * @see createAnnotationLayer
     */
    public val annotationLayers: List<ReaderViewAnnotationLayer>

    /**
     * Gets or sets the collection of documents managed by this reader view.
     */
    public var readerDocuments: List<ReaderDocument>

    /**
     * Gets or sets the active renderer used to render content in this reader view.
     */
    public var activeRenderer: Renderer?

    /**
     * Gets the current reading position.
     */
    public val readingPosition: SimpleLocatorData?

    /**
     * Gets the type of gesture initiated by the user for navigation.
     */
    public val activeGestureType: ReaderViewGestureType?

    /**
     * Gets the current navigation action.
     */
    public val activeNavigationAction: NavigationAction?

    /**
     * Gets a [Boolean] indicating whether the active renderer is ready to accept a [next] request.
     */
    public val canPerformNext: Boolean

    /**
     * Gets a [Boolean] indicating whether the active renderer is ready to accept a [previous] request.
     */
    public val canPerformPrevious: Boolean

    /**
     * Gets a [Boolean] indicating whether the active renderer is ready to accept a [goTo] request.
     */
    public val canPerformGoTo: Boolean

    /**
     * Gets whether content that is off screen is rendered.
     */
    public val offScreenContentRendering: Boolean

    /**
     * Gets whether visible content is rendered.
     */
    public val visibleContentRendering: Boolean

    /**
     * Gets the transform manager responsible for managing visual transforms applied to content.
     * @see ReaderViewTransformManager
     */
    public val transformManager: ReaderViewTransformManager

    /**
     * Gets or sets the options that control various aspects of content rendering.
     */
    public var options: ReaderViewOptions

    /**
     * Gets or sets a boolean indicating whether content selection is enabled.
     */
    public var contentSelectionEnabled: Boolean

    /**
     * Gets a boolean indicating whether the view is at the start of the content.
     */
    public val atStart: Boolean

    /**
     * Gets a boolean indicating whether the view is at the end of the content.
     */
    public val atEnd: Boolean

    /**
     * Gets or sets a `Boolean` indicating whether the view refreshes when its size changes.
     */
    public var refreshOnResizeEnabled: Boolean

    /**
     * Gets or sets a boolean indicating whether event handlers of scripted content documents are enabled.
     */
    public var scriptedContentDocumentEventHandlersEnabled: Boolean

    /**
     * Gets a collection of visible pages.
     */
    public val visiblePages: List<VisiblePageData>

    /**
     * Gets or sets a `SyncMediaPlayer` instance that can play media for the content.
     */
    public var syncMediaPlayer: SyncMediaPlayer?

    /**
     * Gets the page progression direction of the presented publication.
     */
    public val pageProgressionDirection: ReaderViewPageProgressionDirection?

    /**
     * Gets or sets a boolean indicating whether the renderer is selected responsively.
     */
    public var responsiveRendererSelectionEnabled: Boolean

    /**
     * Gets or sets the navigation gesture types permitted by the reading system.
     */
    public var allowedGestureTypes: List<ReaderViewGestureType>

    /**
     * Gets the current scroll state.
     */
    public val scrollState: ReaderViewScrollStateData?

    /**
     * Gets the range of the currently visible content.
     */
    public val visibleRange: SimpleLocatorData?

    /**
     * Gets the page progression timeline.
     */
    public val pageProgressionTimeline: PageProgressionTimeline?

    /**
     * Adds a listener to receive notifications when the active renderer changes.
     */
    public fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)

    /**
     * Adds a listener to receive notifications when the active transform changes.
     */
    public fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)

    /**
     * Adds a listener to receive notifications when the gesture type changes.
     */
    public fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)

    /**
     * Adds a listener to receive notifications when the reading position changes.
     */
    public fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)

    /**
     * Adds a listener to receive notifications when the ability to navigate changes.
     */
    public fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)

    /**
     * Adds a listener to be informed when the rendering state changes.
     */
    public fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)

    /**
     * Adds a listener to receive notifications when the navigation state changes.
     */
    public fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)

    /**
     * Adds a listener to receive notifications when the visible content changes.
     */
    public fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)

    /**
     * Adds a listener to receive notifications when the selection changes.
     */
    public fun addOnSelectionChangedListener(listener: OnSelectionChangedListener)

    /**
     * Adds a listener to receive notifications when mouse events occur.
     */
    public fun addOnMouseEventListener(listener: OnMouseEventListener)

    /**
     * Adds a listener to receive notifications about keyboard events.
     */
    public fun addOnKeyboardEventListener(listener: OnKeyboardEventListener)

    /**
     * Adds a listener to receive notifications about pointer events.
     */
    public fun addOnPointerEventListener(listener: OnPointerEventListener)

    /**
     * Adds a listener to receive notifications about media element events.
     */
    public fun addOnMediaElementEventListener(listener: OnMediaElementEventListener)

    /**
     * Removes a listener that receives notifications when the active renderer changes.
     */
    public fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)

    /**
     * Removes a listener that receives notifications when the active transform changes.
     */
    public fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)

    /**
     * Removes a listener that receives notifications when the gesture type changes.
     */
    public fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)

    /**
     * Removes a listener that receives notifications when the reading position changes.
     */
    public fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)

    /**
     * Removes a listener that receives notifications when the ability to navigate changes.
     */
    public fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)

    /**
     * Removes a listener that receives notifications when the rendering state changes.
     */
    public fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)

    /**
     * Removes a listener that receives notifications when the navigation state changes.
     */
    public fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)

    /**
     * Removes a listener that receives notifications when the visible content changes.
     */
    public fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)

    /**
     * Removes a listener that receives notifications when the selection changes.
     */
    public fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener)

    /**
     * Removes a listener that receives notifications when mouse events occur.
     */
    public fun removeOnMouseEventListener(listener: OnMouseEventListener)

    /**
     * Removes a listener that receives notifications about keyboard events.
     */
    public fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener)

    /**
     * Removes a listener that receives notifications about pointer events.
     */
    public fun removeOnPointerEventListener(listener: OnPointerEventListener)

    /**
     * Removes a listener that receives notifications about media element events.
     */
    public fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener)

    /**
     * Adds a listener to receive notifications when the progress of a swipe navigation gesture changes.
     */
    public fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)

    /**
     * Removes a listener that receives notifications when the progress of a swipe navigation gesture changes.
     */
    public fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)

    /**
     * Adds a listener to receive notifications about renderer scroll events.
     */
    public fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener)

    /**
     * Removes a listener that receives notifications about renderer scroll events.
     */
    public fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener)

    /**
     * Adds a listener to receive notifications about page progression timeline events.
     */
    public fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)

    /**
     * Removes a listener that receives notifications about page progression timeline events.
     */
    public fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)

    /**
     * Adds a listener to receive notifications when a navigation intent occurs.
     */
    public fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)

    /**
     * Removes a listener that receives notifications when a navigation intent occurs.
     */
    public fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)

    /**
     * Adds a renderer to this [ReaderView].
     *
     * @see [removeRenderer] to remove a renderer from this [ReaderView].
     * @see [getRenderers] to retrieve a list of currently registered renderers.
     *
     * @param renderer The [Renderer] instance to add.
     * @param name Optional name of the renderer.
     */
    public fun addRenderer(renderer: Renderer, name: String? = null)

    /**
     * Removes a renderer from this [ReaderView].
     *
     * @see [addRenderer] to add a renderer to this [ReaderView].
     * @see [getRenderers] to retrieve a list of currently registered renderers.
     *
     * @param renderer The [Renderer] instance to remove.
     */
    public fun removeRenderer(renderer: Renderer)

    /**
     * Gets the list of renderers registered in this [ReaderView].
     *
     * @return A list of renderer instances currently registered in this [ReaderView].
     */
    public fun getRenderers(): List<Renderer>

    /**
     * Creates a new annotation layer for this reader view.
     *
     * @see annotationLayers
     */
    public fun createAnnotationLayer(): ReaderViewAnnotationLayer

    /**
     * Destroys an annotation layer of this reader view.
     */
    public fun destroyAnnotationLayer(annotationLayer: ReaderViewAnnotationLayer)

    /**
     * Requests the renderer to refresh.
     *
     * @param force Whether to force the refresh.
     */
    public fun refresh(force: Boolean = false)

    /**
     * Scrolls by the specified [length].
     *
     * @return The result of the scroll request.
     */
    public suspend fun scrollBy(length: Length): TelnetroResult<Boolean>

    /**
     * Scrolls by the specified [length] and calls the result handler with the result.
     *
     * @param length The length to scroll by.
     * @param onSuccess A callback that receives the `Boolean` result of the scroll request.
     * @param onError The error handler.
     */
    public fun scrollBy(
        length: Length,
        onSuccess: (Boolean) -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Navigates to a specified [location][locator].
     *
     * @return The result of the operation.
     */
    public suspend fun goTo(locator: SimpleLocatorData): TelnetroResult<Unit>

    /**
     * Navigates to a specified [location][locator].
     *
     * @param callback A callback invoked when the operation completes.
     * @param onError An error handler invoked if the operation fails.
     */
    public fun goTo(
        locator: SimpleLocatorData,
        callback: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Navigates to a specified [location][locator] using the given [options].
     *
     * @return The result of the operation.
     */
    public suspend fun goTo(locator: SimpleLocatorData, options: ReaderViewGotoOptions): TelnetroResult<Unit>

    /**
     * Navigates to a specified [location][locator] using the given [options].
     *
     * @param callback A callback invoked when the operation completes.
     * @param onError An error handler invoked if the operation fails.
     */
    public fun goTo(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions,
        callback: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Navigates to the next page.
     *
     * @return The result of the operation.
     */
    public suspend fun next(): TelnetroResult<Unit>

    /**
     * Navigates to the next page.
     *
     * @param callback A callback invoked when the operation completes.
     * @param onError An error handler invoked if the operation fails.
     */
    public fun next(callback: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Navigates to the previous page.
     *
     * @return The result of the operation.
     */
    public suspend fun previous(): TelnetroResult<Unit>

    /**
     * Navigates to the previous page.
     *
     * @param callback A callback invoked when the operation completes.
     * @param onError An error handler invoked if the operation fails.
     */
    public fun previous(
        callback: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Clears the current content selection.
     */
    public fun clearContentSelection()

    /**
     * Navigates to the starting location of the content.
     *
     * @return The result of the operation.
     */
    public suspend fun goToStart(): TelnetroResult<Unit>

    /**
     * Navigates to the starting location of the content.
     *
     * @param callback A callback invoked when the operation completes.
     * @param onError An error handler invoked if the operation fails.
     */
    public fun goToStart(
        callback: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Fetches rectangles for the content of a visible page.
     *
     * @return The result containing the rectangles.
     */
    public suspend fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        locator: SimpleLocatorData? = null,
        options: VisibleContentRectsOptions = VisibleContentRectsOptions()
    ): TelnetroResult<VisibleContentRectsResultData>

    /**
     * Fetches rectangles for the content of a visible page.
     *
     * @param onSuccess A callback returning the rectangles.
     * @param onError An error handler.
     */
    public fun fetchRectsForVisibleContent(
        visiblePage: VisiblePageData,
        locator: SimpleLocatorData? = null,
        options: VisibleContentRectsOptions = VisibleContentRectsOptions(),
        onSuccess: (VisibleContentRectsResultData) -> Unit,
        onError: (TelnetroException) -> Unit = {},
    )

    /**
     * Focuses on the current reading position.
     *
     * @return The result of the operation.
     */
    public suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions): TelnetroResult<Unit>

    /**
     * Focuses on the current reading position.
     *
     * @param callback A callback invoked when the operation completes.
     * @param onError An error handler invoked if the operation fails.
     */
    public fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions,
        callback: () -> Unit = {},
        onError: (TelnetroException) -> Unit = {}
    )

    /**
     * Adds custom CSS to the content.
     */
    public fun addCustomCss(css: String)

    /**
     * Sets the content to display on an empty page.
     */
    public fun setContentOnEmptyPage(content: String)

    /**
     * Sets the content to display while loading.
     */
    public fun setContentOnLoading(content: String)

    /**
     * Sets the content to display when the active renderer is missing.
     */
    public fun setContentOnActiveRendererMissing(content: String)

    /**
     * Sets the content to display when the license grace period has expired.
     */
    public fun setContentOnLicenseGracePeriodExpired(content: String)

    /**
     * Sets the content to display when loading fails.
     */
    public fun setContentOnLoadError(title: String?, message: String?)

    /**
     * Sets the margins for this view.
     */
    public fun setMargins(
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
        left: Int = 0
    )
}
