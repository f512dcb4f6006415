/*
 * Connects the native handlers to the web page. Outgoing envelopes go to a listener once the page
 * is ready and are queued until then, and each request gets a deferred stored by id in
 * pendingRequests. Its state fields are public and are changed by separate action classes:
 * FlushQueuedEnvelopesAction sets ready and drains the queue, DestroyBridgeAction sets destroyed,
 * and SendNotificationAction shares nextMessageId with sendRequest. Construction wires every
 * registry handler to this bridge and sends a configuration notification built from the license
 * settings.
 */
package app.bridge

import android.util.Log
import app.annotation.LicenseConfig
import app.json.JsonFactoryHolder
import app.nativebridge.channel.EpubChannelRegistry
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.console.ConsoleNotificationLogType
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.nativebridge.message.readingsystemengine.WebClientOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.exception.ApiKeyNotSetException
import com.telnetro.readingsystem.exception.BridgeDestroyedException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext

class NativeBridgeImpl(
    val deps: EpubChannelRegistry,
    listener: (incomingMessage: NativeBridgeEnvelope) -> Unit
) : MessageSenderProvider, CoroutineScope {
    /**
     * Coroutines started in this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    var ready: Boolean = false
    var destroyed: Boolean = false

    /**
     * Holds the deferreds of requests sent by sendRequest, keyed by their envelope id.
     */
    val pendingRequests: HashMap<Int, CompletableDeferred<NativeBridgeMessage>> = HashMap()
    /**
     * Set to null by DestroyBridgeAction, after which dispatch drops envelopes even when the
     * bridge is ready.
     */
    var messageListener: ((incomingMessage: NativeBridgeEnvelope) -> Unit)? = listener
    val queuedEnvelopes: ArrayList<NativeBridgeEnvelope> = ArrayList()
    /**
     * Requests and notifications draw ids from this one sequence, which starts at 1; the
     * post-increment means the current value is the next id used.
     */
    var nextMessageId: Int = 1

    /**
     * Named shortcuts to registry handlers: fileAccess and publicationHandler serve incoming
     * requests, and configSender carries the startup configuration.
     */
    val frameworkApi = deps.rootHandler
    val fileAccess = deps.fileHandler
    val configSender = deps.queryHandler
    val licenseStore = deps.bookmarkHandler
    val publicationHandler = deps.streamHandler
    val contentComponent = deps.timelineHandler
    val networkComponent = deps.updateHandler
    val resourceComponent = deps.eventHandler


    init {
        val channels = deps.allHandlers

        // Each handler gets this bridge as its bridgeInput before anything is sent.
        channels.forEach { value ->
            value.bridgeInput = this
        }

        // A missing license key or secret makes construction fail with ApiKeyNotSetException, so a
        // bridge cannot exist without both.
        val apiKey = LicenseConfig.licenseApiKey ?: throw ApiKeyNotSetException()
        val licenseKey = LicenseConfig.licenseApiSecret ?: throw ApiKeyNotSetException()

        val licenseOptions = ReadingSystemEngineLicenseOptions(
            licenseApiKey = apiKey,
            licenseApiSecret = licenseKey
        )
        val webClientOptions = WebClientOptions(
            true,
            false
        )

        val fileChannelNotification =
            ReadingSystemEngineOutgoingNotification.Configuration(
                licenseOptions,
                false,
                webClientOptions
            )

        configSender.sendMessage(fileChannelNotification)
    }

    // Envelopes are queued until the web side is ready to receive them
    fun dispatch(envelope: NativeBridgeEnvelope) {
        // While the bridge is not ready, envelopes are appended in order and sent later by
        // FlushQueuedEnvelopesAction; after destruction the listener is null, so envelopes are
        // dropped silently.
        if (ready) {
            messageListener?.let { it(envelope) }
        } else {
            queuedEnvelopes.add(envelope)
        }
    }

    /**
     * Runs action only while the bridge is live; after destruction it instead clears
     * pendingRequests and, when debug is enabled, logs a warning as JSON.
     */
    fun runIfNotDestroyed(action: () -> Unit) {
        if (!destroyed) {
            action()
        } else {
            pendingRequests.clear()

            val consoleNotification = ConsoleNotification(
                ConsoleNotificationLogType.WARN,
                "Bridge was destroyed, create new instance of TelnetroReadingSystemView in order to use the reader!"
            )

            if (TelnetroReaderFramework.debugEnabled) {
                val writer = StringWriter()
                // The notification writes its own fields into the opened object, and closing the
                // generator flushes the text into writer.
                JsonFactoryHolder.jsonFactory.createGenerator(writer).apply {
                    writeStartObject()
                    consoleNotification.serialize(this)
                    close()
                }

                val message = writer.toString()
                Log.d("TelnetroWebViewConsole", message)
            }
        }
    }

    override fun sendRequest(
        message: NativeBridgeMessage,
        channelId: NativeBridgeChannelId
    ): CompletableDeferred<NativeBridgeMessage> {
        // A destroyed bridge returns a deferred that has already failed rather than throwing, so
        // callers see BridgeDestroyedException when they await it.
        if (destroyed) {
            val subject: CompletableDeferred<NativeBridgeMessage> = CompletableDeferred()
            subject.completeExceptionally(BridgeDestroyedException())
            return subject
        }

        val id = nextMessageId++
        val envelope = NativeBridgeEnvelope(
            id = id, type = NativeEnvelopeType.REQUEST,
            message = message,
            channelId = channelId
        )

        val pendingResponseSubject = CompletableDeferred<NativeBridgeMessage>()
        // The deferred is registered before dispatch so the entry exists whenever the envelope
        // reaches the page; for example, the first request gets id 1 and leaves nextMessageId at
        // 2.
        pendingRequests[id] = pendingResponseSubject

        dispatch(envelope)
        return pendingResponseSubject
    }
}
