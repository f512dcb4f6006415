/*
 * Receives JSON strings posted by the page's JavaScript, parses each into a NativeBridgeEnvelope
 * and hands it to the listener given at construction.
 */
package app.bridge

import android.webkit.JavascriptInterface
import app.json.JsonFactoryHolder
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.fasterxml.jackson.databind.node.ObjectNode

class JsMessageHandler(private val listener: (incomingMessage: NativeBridgeEnvelope) -> Unit) {
    /**
     * The annotation exposes this method to JavaScript; WebView calls it on its own background
     * thread, not the main thread, so the listener runs there too.
     */
    @JavascriptInterface
    fun handleMessage(json: String) {
        val parser = JsonFactoryHolder.jsonFactory.createParser(json)
        // readValueAsTree needs a codec on the parser, so one is attached before reading.
        parser.codec = JsonFactoryHolder.codec
        val messageJson = parser.readValueAsTree<ObjectNode>()
        val envelope = NativeBridgeEnvelope.parse(messageJson)
        // Input that parse turns into null is dropped without any reply.
        if (envelope != null) {
            listener(envelope)
        }
    }
}
