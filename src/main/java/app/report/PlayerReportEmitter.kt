/*
 * Collects player reports from the dispatcher on a background coroutine and sends each one to
 * every receiver as a "player.progress" Report. Metadata for a report's item is read from an
 * expiring cache first; on a miss it is fetched from the provider and then cached. Collection
 * starts only once init is called. Millisecond times are turned into whole seconds, and playback
 * positions are shifted by the metadata's absolute offset.
 */
package app.report

import app.cache.ExpiringCache
import app.content.Report
import app.dispatch.PlayerReportDispatcher
import app.emitter.ReportEmitter
import logging.logInfo
import app.player2.ItemType
import app.player2.PlayerEngineItem
import app.playerreport.PlayerReport
import app.receiver.ReportMetadataProvider
import app.receiver.ReportReceiver
import app.report2.ReportMetadata
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit.MILLISECONDS

/**
 * Collects player reports from the dispatcher and forwards them, together with their
 * (cached) metadata, to every receiver.
 */
internal class PlayerReportEmitter(
    private val dispatcher: PlayerReportDispatcher,
    private val receivers: javax.inject.Provider<Collection<ReportReceiver>>,
    private val metadataProvider: ReportMetadataProvider<PlayerEngineItem>,
) : ReportEmitter {

    /**
     * Created on first use and keyed by PlayerEngineItem, so cache hits depend on that type's
     * equals and hashCode.
     */
    private val metadataCache: ExpiringCache<PlayerEngineItem, ReportMetadata> by lazy {
        ExpiringCache()
    }

    /**
     * Collection runs on a cached thread pool, so init returns without waiting for any report.
     */
    private val scope: CoroutineScope = CoroutineScope(Executors.newCachedThreadPool().asCoroutineDispatcher())

    override fun init() {
        scope.launch {
            dispatcher
                .reports()
                .collect(ActorListAdapter(this@PlayerReportEmitter::dispatchReport))
        }
    }

    /**
     * The receiver collection is fetched from the Provider again for each report. The cache is
     * checked per receiver, so on a miss the first receiver triggers getMetadata and later
     * receivers hit the cache. If the provider returns null, that receiver gets nothing, nothing
     * is cached, and the next receiver asks the provider again.
     */
    private fun dispatchReport(report: PlayerReport) {
        receivers
            .get()
            .forEach { receiver ->
                metadataCache
                    .get(report.item)
                    ?.let {
                        sendReport(receiver, report, it)
                    }
                    ?: metadataProvider
                        .getMetadata(report.item)
                        ?.let { reportMetadata ->
                            sendReport(receiver, report, reportMetadata)
                            // Stored only after sending, so an exception thrown by the receiver
                            // leaves the entry uncached.
                            metadataCache.set(report.item, reportMetadata)
                        }
            }
    }

    private fun sendReport(receiver: ReportReceiver, report: PlayerReport, metadata: ReportMetadata) {
        val duration = metadata.totalDuration
        // The offset is added to second values below, and a missing offset falls back to 0.
        val start = metadata.absoluteOffset ?: run {
            logInfo {
                "reportMetadata.absoluteOffset is null, fallback (0) will be used instead"
            }
            0
        }
        val entityId = metadata.entityId
        val entityType = metadata.entityType
        // Every item type other than ONLINE counts as offline.
        val isOffline = report.item.type != ItemType.ONLINE
        // Send time in seconds, while updatedAt carries the report's own timestamp; both are
        // truncated from milliseconds.
        val currentTimestamp = System
            .currentTimeMillis()
            .run(MILLISECONDS::toSeconds)
        val timestamp = report.timestamp.run(MILLISECONDS::toSeconds)
        val userId = metadata.userId
        val deviceId = metadata.deviceId
        val isPreview = metadata.preview
        val shopId = metadata.shop
        val speed = report.speed
        // For example, a playTo of 90500 ms truncates to 90 s, and with a start of 600 this gives
        // 690.
        val playTo = report.playTo.run(MILLISECONDS::toSeconds).toInt() + start
        val pausedAt = start + report.pausedAt.run(MILLISECONDS::toSeconds).toInt()

        receiver.receive(
            Report(
                type = "player.progress",
                entityId = entityId,
                entityType = entityType,
                isOffline = isOffline,
                timestamp = currentTimestamp,
                updatedAt = timestamp,
                userId = userId,
                deviceId = deviceId,
                isPreview = isPreview,
                shopId = shopId,
                speed = speed,
                playTo = playTo,
                pausedAt = pausedAt,
                totalDuration = duration,
                context = metadata.context,
            )
        )
    }
}
