/*
 * Mirrors one annotation layer on the Kotlin side: it keeps the layer's annotations by id, sends
 * changes as messages over the bridge channel, and fans pointer callbacks arriving through
 * PointerEventSink out to registered listeners. Every outgoing message carries layerId, so the
 * other end can tell this layer's messages from another's. Once destroyed is true, setters and
 * destroy calls return quietly and both create calls throw.
 */
package app.annotation

import app.locator.SimpleLocatorData
import app.nativebridge.channel.AnnotationLayerChannel
import app.nativebridge.channel.PointerEventSink
import app.util.IdCounter
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.annotationlayer.ViewAnnotationDef
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

internal class AnnotationLayerImpl(
    internal val channel: AnnotationLayerChannel
) : ReaderViewAnnotationLayer, PointerEventSink {

    /**
     * Post-increment of the shared counter: a counter at 3 gives this layer 3 and leaves 4 for the
     * next layer.
     */
    val layerId: Int = IdCounter.nextId++

    // Not thread-safe.
    val annotationMap = HashMap<Int, ReaderViewAnnotation>()

    /**
     * Duplicates are allowed; a listener added twice is called twice per event, and remove drops
     * only one occurrence.
     */
    val clickListeners = ArrayList<OnAnnotationClickListener>()
    val contextMenuListeners = ArrayList<OnAnnotationContextMenuListener>()
    val intersectsListeners = ArrayList<OnAnnotationIntersectsVisibleRangeChangedListener>()

    override var destroyed: Boolean = false

    /**
     * Given to every annotation this layer creates; forwards an annotation's new options, null
     * included, as SetViewAnnotationOptions for this layer, and drops them once the layer is
     * destroyed.
     */
    private val optionsListener: (options: ReaderViewAnnotationOptions?, annotationId: Int) -> Unit = { options, annotationId ->
        if (!destroyed) {
            channel.sendMessage(
                AnnotationLayerOutgoingNotification.SetViewAnnotationOptions(
                    layerId,
                    annotationId,
                    options
                )
            )
        }
    }

    /**
     * Sends nothing when the new value equals the current one; a destroyed layer keeps the old
     * value.
     */
    override var defaultAnnotationOptions: ReaderViewAnnotationOptions = ReaderViewAnnotationOptions()
        set(value) {
            if (destroyed) {
                return
            }

            if (field != value) {
                field = value

                channel.sendMessage(
                    AnnotationLayerOutgoingNotification.SetDefaultViewAnnotationOptions(
                        layerId,
                        value
                    )
                )
            }
        }

    /**
     * Unlike the other setters, this one sends SetLayerOptions on every assignment, even of an
     * equal value.
     */
    override var options: ReaderViewAnnotationLayerOptions = DEFAULT_OPTIONS
        set(value) {
            if (destroyed) {
                return
            }
            field = value
            channel.sendMessage(AnnotationLayerOutgoingNotification.SetLayerOptions(layerId, value))
        }

    /**
     * SetVisible goes out only when the flag actually flips.
     */
    override var visible: Boolean = true
        set(value) {
            if (destroyed) {
                return
            }
            if (field != value) {
                field = value
                channel.sendMessage(AnnotationLayerOutgoingNotification.SetVisible(layerId, value))
            }
        }

    /**
     * Unknown or already removed ids are ignored, so clicks on destroyed annotations reach no
     * listener.
     */
    override fun onPointerEvent(annotationId: Int, eventData: MouseEngineEventData) {
        annotationMap[annotationId]?.let { annotation ->
            clickListeners.forEach { listener ->
                listener.onAnnotationClick(annotation, eventData)
            }
        }
    }

    override fun addOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        clickListeners.add(listener)
    }

    override fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener) {
        contextMenuListeners.add(listener)
    }

    override fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener) {
        intersectsListeners.add(listener)
    }


    /**
     * Copies capturesPointer into intersectsVisibleRange and notifies the intersects listeners on
     * every call, changed or not; unknown ids are ignored.
     */
    override fun setPointerCapture(annotationId: Int, capturesPointer: Boolean) {
        annotationMap[annotationId]?.let { annotation ->
            (annotation as ReaderViewAnnotationImpl).intersectsVisibleRange = capturesPointer
            intersectsListeners.forEach { listener ->
                listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
            }
        }
    }

    /**
     * A release on a known annotation is reported to the context-menu listeners as
     * onContextMenuShown.
     */
    override fun onPointerRelease(annotationId: Int, eventData: MouseEngineEventData) {
        annotationMap[annotationId]?.let { annotation ->
            contextMenuListeners.forEach { listener ->
                listener.onContextMenuShown(annotation, eventData)
            }
        }
    }

    /**
     * A null customData leaves the annotation's own default untouched; the annotation enters the
     * map under its id before the channel is called, so the map already holds it during that call.
     */
    override fun createAnnotation(locator: SimpleLocatorData, customData: Any?): ReaderViewAnnotation {
        if (destroyed) {
            throw ViewAnnotationLayerDestroyedException()
        }

        val annotation = ReaderViewAnnotationImpl(locator, layerId, optionsListener)
        if (customData != null) {
            annotation.customData = customData
        }

        annotationMap[annotation.id] = annotation
        channel.createViewAnnotations(
            layerId,
            ViewAnnotationDef(annotation.id, locator)
        )
        return annotation
    }

    @Throws(ViewAnnotationLayerDestroyedException::class)
    override fun createAnnotations(locators: List<SimpleLocatorData>): List<ReaderViewAnnotation> {
        if (destroyed) {
            throw ViewAnnotationLayerDestroyedException()
        }

        // Annotations are registered first, then sent in one channel call; the result keeps the
        // locators' order, and an empty list still makes one call with no defs. No customData is
        // set here.
        val identifiedViewAnnotations = locators.map { locator ->
            val annotation = ReaderViewAnnotationImpl(locator, layerId, optionsListener)
            annotationMap[annotation.id] = annotation
            annotation
        }
        val viewAnnotationDefs = identifiedViewAnnotations
            .map { ViewAnnotationDef(it.id, it.locator) }
            .toTypedArray()

        channel.createViewAnnotations(
            layerId,
            *viewAnnotationDefs
        )
        return identifiedViewAnnotations
    }

    override fun destroyAnnotation(annotation: ReaderViewAnnotation) {
        if (destroyed) {
            return
        }

        // Destroying the same annotation twice throws here, whereas a destroyed layer already
        // returned silently above.
        if (annotation.destroyed) {
            throw IllegalArgumentException("View annotation has already been destroyed!")
        }

        // An annotation of another implementation fails this cast, and one whose documentIndex
        // differs from layerId is refused.
        val annotationDef = (annotation as ReaderViewAnnotationImpl)

        if (annotationDef.documentIndex != layerId) {
            throw IllegalArgumentException("This annotation doesn't belong to this layer")
        }

        // The message goes out before any local state changes, and is addressed by documentIndex,
        // which the check above has already equated with layerId.
        channel.sendMessage(
            AnnotationLayerOutgoingNotification.DestroyViewAnnotation(annotationDef.documentIndex, annotationDef.id)
        )

        // A destroyed annotation no longer intersects the visible range.
        if (!annotationDef.destroyed) {
            annotationDef.destroyed = true
            // Listeners are told only if the annotation was intersecting, so each hears once that
            // it left the visible range.
            if (annotationDef.intersectsVisibleRange) {
                annotationDef.intersectsVisibleRange = false
                intersectsListeners.forEach { listener ->
                    listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
                }
            }
        }

        // Once removed, later pointer callbacks for this id find nothing and do nothing.
        if (annotationMap.containsKey(annotationDef.id)) {
            annotationMap.remove(annotationDef.id)
        }
    }

    override fun destroyAllAnnotations() {
        if (destroyed) {
            return
        }

        // One message clears the layer remotely; locally each live annotation is marked destroyed,
        // intersecting ones are reported, then the map is emptied.
        channel.sendMessage(AnnotationLayerOutgoingNotification.DestroyAllViewAnnotations(layerId))
        annotationMap.values.forEach { annotation ->
            val annotationDef = annotation as ReaderViewAnnotationImpl
            // A destroyed annotation no longer intersects the visible range.
            if (!annotationDef.destroyed) {
                annotationDef.destroyed = true
                if (annotationDef.intersectsVisibleRange) {
                    annotationDef.intersectsVisibleRange = false
                    intersectsListeners.forEach { listener ->
                        listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
                    }
                }
            }
        }
        annotationMap.clear()
    }

    /**
     * Returns a copy that later map changes don't affect; its order follows the HashMap, not
     * creation order.
     */
    override fun getAnnotations(): List<ReaderViewAnnotation> {
        return annotationMap.values.toList()
    }

    override fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        clickListeners.remove(listener)
    }

    override fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener) {
        contextMenuListeners.remove(listener)
    }

    override fun removeOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener) {
        intersectsListeners.remove(listener)
    }

    companion object {
        /**
         * Shared starting options of every layer.
         */
        val DEFAULT_OPTIONS = ReaderViewAnnotationLayerOptions()
    }
}
