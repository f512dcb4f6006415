package app.report

import app.content.Report
import app.dispatch.PlayerReportDispatcher
import app.playerreport.PlayerReport
import app.receiver.ReportMetadataProvider
import kotlinx.coroutines.flow.FlowCollector

/*
 * The player report source and report under the names the player report emitter reads.
 */

internal fun PlayerReportDispatcher.reports() = flow()

internal fun <T> ReportMetadataProvider<T>.getMetadata(item: T) = map(item)

/** When the report was committed (epoch ms). */
internal val PlayerReport.timestamp: Long get() = commitTimestamp

/** Where the segment started (ms). */
internal val PlayerReport.playTo: Long get() = playbackStartPositionMilliseconds

/** Where the segment ended (ms). */
internal val PlayerReport.pausedAt: Long get() = playbackEndPositionMilliseconds

/**
 * Hands each collected report to [onReport].
 */
internal class ActorListAdapter(private val onReport: (PlayerReport) -> Unit) : FlowCollector<PlayerReport> {
    override suspend fun emit(value: PlayerReport) = onReport(value)
}

/**
 * A report in the player emitter's terms: the type is the action, the timestamp the send time and
 * updatedAt the time of the report (s), the played segment runs from playTo to pausedAt (s).
 */
internal fun Report(
    type: String,
    entityId: String,
    entityType: String,
    isOffline: Boolean,
    timestamp: Long,
    updatedAt: Long,
    userId: String,
    deviceId: String?,
    isPreview: Boolean?,
    shopId: String?,
    speed: Float?,
    playTo: Int?,
    pausedAt: Int?,
    totalDuration: Int?,
    context: String?,
) = Report(
    action = type,
    entityId = entityId,
    entityType = entityType,
    offline = isOffline,
    sentTime = timestamp,
    time = updatedAt,
    userId = userId,
    deviceId = deviceId,
    preview = isPreview,
    shop = shopId,
    speed = speed,
    startPosition = playTo,
    stopPosition = pausedAt,
    totalLen = totalDuration,
    context = context,
)
