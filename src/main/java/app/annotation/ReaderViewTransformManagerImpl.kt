/*
 * Implements the reader view transform manager by forwarding each transform or zoom call to the
 * native bridge as one view request. Every operation has two forms. The callback form hands a
 * block that calls the suspending form to convertToCallbacksNoResult. The suspending form casts
 * the channel's sender to NativeBridgeImpl, sends one ViewOutgoingRequest tagged with
 * channel.channelId, awaits it, and reports any failure as TelnetroResult.Error instead of
 * throwing. The two properties are stored as given, and no method here changes them.
 */
package app.annotation

import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import app.epub.resource.convertToCallbacksNoResult
import app.nativebridge.channel.ViewChannel
import app.bridge.NativeBridgeImpl
import app.svg.model.Length
import app.svg.model.LengthUnit
import app.svg.model.Rect2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The channel is held for the instance's whole life, and each request reads channel.channelId at
 * send time to use as its request id.
 */
class ReaderViewTransformManagerImpl(
    override var canTransform: Boolean,
    override var activeTransform: TransformData?,
    private val channel: ViewChannel,
) : ReaderViewTransformManager, CoroutineScope {

    /**
     * The getter returns Dispatchers.Main on each access, so coroutines started in this scope are
     * dispatched on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    // Callback variants run the suspending variants in this scope.
    override fun applyTransform(
        data: TransformData,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The two-argument call inside the lambda resolves to the suspending overload, because no
        // callback overload takes two arguments; onSuccess and onError are passed on unchanged.
        convertToCallbacksNoResult({ applyTransform(data, options) }, onSuccess, onError)
    }

    override fun removeActiveTransform(
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The one-argument call in the lambda picks the suspending removeActiveTransform, in the
        // same way as applyTransform.
        convertToCallbacksNoResult({ removeActiveTransform(options) }, onSuccess, onError)
    }

    override fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoomLevel: Double,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The four-argument call resolves to the suspending overload, which sends zoomLevel as the
        // request's scale field.
        convertToCallbacksNoResult(
            { zoomToClientPosition(clientX, clientY, zoomLevel, options) },
            onSuccess,
            onError
        )
    }

    override fun zoomToClientRect(
        rect: Rect2,
        options: TransformRectZoomOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Rect zooms take TransformRectZoomOptions rather than TransformAnimationOptions and pass
        // them on untouched.
        convertToCallbacksNoResult({ zoomToClientRect(rect, options) }, onSuccess, onError)
    }

    override fun zoomToEventPosition(
        event: MouseEngineEventData,
        zoom: Double,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The whole event object is forwarded; no coordinates are taken out of it here.
        convertToCallbacksNoResult({ zoomToEventPosition(event, zoom, options) }, onSuccess, onError)
    }

    override fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        zoom: Double,
        options: TransformAnimationOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The x and y Length values are passed on without any conversion in this class.
        convertToCallbacksNoResult(
            { zoomToPublicationViewportPosition(x, y, zoom, options) },
            onSuccess,
            onError
        )
    }

    /**
     * Options is non-null here, as the interface declares it for both variants.
     */
    override fun zoomToPublicationViewportRect(
        rect: Rect2,
        unit: LengthUnit,
        options: TransformRectZoomOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The argument order rect, unit, options matches the suspending overload, which is what
        // this three-argument call resolves to.
        convertToCallbacksNoResult(
            { zoomToPublicationViewportRect(rect, unit, options) },
            onSuccess,
            onError
        )
    }

    /**
     * Suspends until the bridge answers. Every failure comes back as TelnetroResult.Error instead
     * of being thrown, including the cast below. Since Throwable is caught, a
     * CancellationException is reported the same way rather than propagated.
     */
    override suspend fun applyTransform(
        data: TransformData,
        options: TransformAnimationOptions,
    ): TelnetroResult<Unit> {
        return try {
            // If the sender is some other type, the cast throws ClassCastException before anything
            // is sent, and the catch below turns it into an Error result.
            val sender = channel.sender() as NativeBridgeImpl
            // await suspends this coroutine until the send completes; a failed send surfaces as an
            // exception that the catch below handles.
            sender.sendRequest(
                ViewOutgoingRequest.ApplyTransform(
                    transformData = data,
                    animationOptions = options
                ),
                requestId = channel.channelId
            ).await()

            // This line is reached only after await returns, and whatever await yielded is
            // dropped, so callers learn of success but get no reply data.
            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            // The caught Throwable is converted with toTelnetroException so that the Error result
            // always holds the library's exception type.
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun removeActiveTransform(
        options: TransformAnimationOptions,
    ): TelnetroResult<Unit> {
        return try {
            // The request carries only animation options; it does not name which transform is
            // removed, so the receiver acts on whatever transform it holds as active.
            val sender = channel.sender() as NativeBridgeImpl
            sender.sendRequest(
                ViewOutgoingRequest.RemoveActiveTransform(
                    animationOptions = options
                ),
                requestId = channel.channelId
            ).await()

            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoomLevel: Double,
        options: TransformAnimationOptions,
    ): TelnetroResult<Unit> {
        return try {
            val sender = channel.sender() as NativeBridgeImpl
            // zoomLevel is renamed to the request's scale field, while clientX and clientY go
            // through unchanged.
            sender.sendRequest(
                ViewOutgoingRequest.ZoomToClientPosition(
                    clientX = clientX,
                    clientY = clientY,
                    scale = zoomLevel,
                    animationOptions = options
                ),
                requestId = channel.channelId
            ).await()

            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun zoomToClientRect(
        rect: Rect2,
        options: TransformRectZoomOptions,
    ): TelnetroResult<Unit> {
        return try {
            val sender = channel.sender() as NativeBridgeImpl
            // Unlike the position requests, rect requests put their options in an options field
            // rather than animationOptions.
            sender.sendRequest(
                ViewOutgoingRequest.ZoomToClientRect(
                    rect = rect,
                    options = options
                ),
                requestId = channel.channelId
            ).await()

            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun zoomToEventPosition(
        event: MouseEngineEventData,
        zoom: Double,
        options: TransformAnimationOptions,
    ): TelnetroResult<Unit> {
        return try {
            val sender = channel.sender() as NativeBridgeImpl
            // The event is sent as eventData and zoom becomes scale; nothing is validated before
            // sending, so any Double, zero or negative included, reaches the bridge.
            sender.sendRequest(
                ViewOutgoingRequest.ZoomToEventPosition(
                    eventData = event,
                    scale = zoom,
                    animationOptions = options
                ),
                requestId = channel.channelId
            ).await()

            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        zoom: Double,
        options: TransformAnimationOptions,
    ): TelnetroResult<Unit> {
        return try {
            val sender = channel.sender() as NativeBridgeImpl
            // zoom is sent as scale alongside the two Length coordinates, keeping whatever unit
            // each Length carries.
            sender.sendRequest(
                ViewOutgoingRequest.ZoomToPublicationViewportPosition(
                    x = x,
                    y = y,
                    scale = zoom,
                    animationOptions = options
                ),
                requestId = channel.channelId
            ).await()

            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun zoomToPublicationViewportRect(
        rect: Rect2,
        unit: LengthUnit,
        options: TransformRectZoomOptions,
    ): TelnetroResult<Unit> {
        return try {
            val sender = channel.sender() as NativeBridgeImpl
            // A null options is replaced by a default TransformRectZoomOptions, so this request
            // always carries options; the parameter is declared non-null, so none reaches here.
            sender.sendRequest(
                ViewOutgoingRequest.ZoomToPublicationViewportRect(
                    rect = rect,
                    unit = unit,
                    options = options ?: TransformRectZoomOptions()
                ),
                requestId = channel.channelId
            ).await()

            // As in the other methods, reaching this line means the awaited send did not throw.
            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            // Any failure in this method ends here and is returned, not thrown: a failed cast at
            // the top, a failed send, or an exception from await.
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
