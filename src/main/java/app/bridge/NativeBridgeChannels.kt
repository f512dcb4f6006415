package app.bridge

import app.nativebridge.channel.AnnotationLayerChannel
import app.nativebridge.channel.ReaderDocumentSearchChannel
import app.nativebridge.channel.ReaderPublicationChannel
import app.nativebridge.channel.ReadingSystemEngineChannel
import app.nativebridge.channel.SyncMediaTimelineChannel
import app.nativebridge.channel.TtsChannel
import app.nativebridge.channel.ViewChannel
import com.telnetro.nativebridge.message.NativeBridgeMessage
import kotlinx.coroutines.CompletableDeferred

/*
 * The bridge's channels under the names the incoming-message handler (androidx.fragment.app.NotificationTask)
 * reads them by; each is the one instance the bridge's EpubChannelRegistry holds.
 */

val NativeBridgeImpl.viewChannel: ViewChannel get() = deps.rootHandler

val NativeBridgeImpl.annotationLayerChannel: AnnotationLayerChannel get() = deps.bookmarkHandler

val NativeBridgeImpl.readingSystemEngineChannel: ReadingSystemEngineChannel get() = deps.queryHandler

val NativeBridgeImpl.syncMediaChannel: SyncMediaTimelineChannel get() = deps.timelineHandler

val NativeBridgeImpl.ttsChannel: TtsChannel get() = deps.updateHandler

val NativeBridgeImpl.readerPublicationChannel: ReaderPublicationChannel get() = deps.streamHandler

val NativeBridgeImpl.searchChannel: ReaderDocumentSearchChannel get() = deps.eventHandler

/** The requests sent and not yet answered, by envelope id: a response completes and removes its entry. */
val NativeBridgeImpl.pendingResponses: HashMap<Int, CompletableDeferred<NativeBridgeMessage>> get() = pendingRequests

/** Runs action unless the bridge is destroyed (see runIfNotDestroyed). */
fun NativeBridgeImpl.execute(action: () -> Unit) = runIfNotDestroyed(action)
