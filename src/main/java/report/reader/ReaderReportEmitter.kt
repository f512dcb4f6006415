/*
 * Turns each reader event into one Report per receiver. start launches a coroutine on a cached
 * thread pool that collects the event source's flow and handles events one at a time. Receivers
 * are fetched afresh for every event.
 */
package report.reader

import app.content.Report
import broker.ReportEmitter
import dispatching.ReaderEventSource
import engine.ReaderEngineItem
import engine.SourceType
import events.ActionMapper
import events.ReaderEvent
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import receiving.MetadataProvider
import receiving.ReportReceiver
import tf.a_2

class ReaderReportEmitter(
    private val dispatcher: ReaderEventSource,
    private val receivers: a_2<Collection<ReportReceiver>>,
    private val metadataProvider: MetadataProvider<ReaderEngineItem>
) : ReportEmitter {
    private val scope = CoroutineScope(Executors.newCachedThreadPool().asCoroutineDispatcher())

    /**
     * Every call launches another collector, so calling start twice delivers each event twice.
     */
    override fun start() {
        scope.launch {
            dispatcher.flow().collect { dispatchReport(it) }
        }
    }

    private fun dispatchReport(event: ReaderEvent) {
        for (receiver in receivers.get()) {
            val item = event.engineItem
            // Metadata is looked up once per receiver, and a null result skips that receiver.
            val metadata = metadataProvider.metadataFor(item) ?: continue
            // Both times are truncated to whole seconds, so 1999 ms gives 1. offline is true for
            // every source type other than ONLINE.
            val report = Report(
                action = ActionMapper.map(event.actionType),
                entityId = metadata.entityId,
                entityType = metadata.entityType,
                offline = item.sourceType != SourceType.ONLINE,
                sentTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()),
                time = TimeUnit.MILLISECONDS.toSeconds(event.timeMillis),
                userId = metadata.userId,
                deviceId = metadata.deviceId,
                version = metadata.preview,
                readerPositionSelector = event.position,
                startPosition = event.startPosition,
                shop = metadata.shop,
                totalLen = event.totalLen,
                context = metadata.context
            )
            // An exception thrown here ends the collect and stops all later events.
            receiver.receive(report)
        }
    }
}
