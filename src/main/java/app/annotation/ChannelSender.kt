package app.annotation

import app.bridge.MessageSenderProvider
import app.bridge.NativeBridgeImpl
import app.nativebridge.channel.NativeBridgeChannel
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeMessage
import kotlinx.coroutines.CompletableDeferred

/**
 * The bridge a channel sends its requests through, as the view's managers name it
 * (NativeBridgeChannel.requireBridgeInput).
 */
internal fun NativeBridgeChannel.sender(): MessageSenderProvider = requireBridgeInput()

/**
 * Sends a request on the channel given as requestId: the managers pass their channel's id under
 * that name.
 */
internal fun NativeBridgeImpl.sendRequest(
    message: NativeBridgeMessage,
    requestId: NativeBridgeChannelId,
): CompletableDeferred<NativeBridgeMessage> = sendRequest(message, channelId = requestId)
