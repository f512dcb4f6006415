package app.bridge

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage
import kotlinx.coroutines.CompletableDeferred

/**
 * What a bridge channel sends its requests through (NativeBridgeImpl): the deferred completes with
 * the page's response to the message.
 */
interface MessageSenderProvider {
    fun sendRequest(message: NativeBridgeMessage, channelId: NativeBridgeChannelId): CompletableDeferred<NativeBridgeMessage>
}
