/*
 * Base for bridge channels: each subclass supplies its channel id, and sendMessage tags outgoing
 * notifications with it.
 */
package app.nativebridge.channel

import app.bridge.MessageSenderProvider
import app.bridge.NativeBridgeImpl
import app.bridge.SendNotificationAction
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage

abstract class NativeBridgeChannel {

    abstract val channelId: NativeBridgeChannelId

    /**
     * Must be assigned before sendMessage or requireBridgeInput is called, because reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bridgeInput: MessageSenderProvider

    open fun onDetach() {
        // Does nothing by default
    }

    fun sendMessage(message: NativeBridgeMessage) {
        val bridge = this.requireBridgeInput() as NativeBridgeImpl
        // The send is wrapped in an action and handed to runIfNotDestroyed instead of being sent
        // directly.
        bridge.runIfNotDestroyed(
            action = SendNotificationAction(
                bridge = bridge,
                message = message,
                channelId = channelId
            )
        )
    }

    fun requireBridgeInput(): MessageSenderProvider {
        return bridgeInput
    }
}
