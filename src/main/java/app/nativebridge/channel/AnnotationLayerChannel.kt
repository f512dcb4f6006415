/*
 * Sends view-annotation definitions to the native side over the annotation-layer channel, batching
 * all definitions for one content id into a single notification.
 */
package app.nativebridge.channel

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.annotationlayer.ViewAnnotationDef

class AnnotationLayerChannel : NativeBridgeChannel() {

    val annotations = HashMap<Int, PointerEventSink>()

    override val channelId: NativeBridgeChannelId = NativeBridgeChannelId.ANNOTATION_LAYER

    fun createViewAnnotations(contentId: Int, vararg annotationDef: ViewAnnotationDef) {
        // An empty vararg sends nothing, so a notification with an empty list is never sent.
        if (annotationDef.isNotEmpty()) {
            sendMessage(
                AnnotationLayerOutgoingNotification.CreateViewAnnotations(
                    contentId,
                    annotationDef.toList()
                )
            )
        }
    }
}
