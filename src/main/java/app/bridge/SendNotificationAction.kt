/*
 * Sends a one-way notification: it builds a NOTIFICATION envelope with the next shared id and
 * passes it to dispatch, which may queue it. Unlike sendRequest, it registers no deferred, so no
 * reply is tracked.
 */
package app.bridge

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType

class SendNotificationAction(
    private val bridge: NativeBridgeImpl,
    private val message: NativeBridgeMessage,
    private val channelId: NativeBridgeChannelId
) : () -> Unit {
    override fun invoke() {

        val envelope = NativeBridgeEnvelope(
            id = bridge.nextMessageId++,
            type = NativeEnvelopeType.NOTIFICATION,
            message = message,
            channelId = channelId
        )

        bridge.dispatch(envelope)
    }
}
