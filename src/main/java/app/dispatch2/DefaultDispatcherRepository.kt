/*
 * Stores reports in a local data source and reads dispatch state back through it, converting
 * between domain types and stored items with the EntityMappers mappers. Before storing, a report
 * is checked by its action: player progress needs start, stop and speed, and reader reports need
 * ratio and selector. Reports that fail the check are logged and dropped, and each report that
 * passes is wrapped in an envelope with a fresh random id.
 */
package app.dispatch2

import app.content.Report
import logging.logError
import mapping.EntityMappers
import java.util.UUID
import reporting.dispatch.DispatchInfo
import reporting.dispatch.ReportEnvelope
import storage.ReportStorage
import local.ReportLocalDataSource
import entity.ReportItem

internal class DefaultDispatcherRepository(
    private val localDataSource: ReportLocalDataSource,
) : ReportStorage {

    /**
     * Returns null when the local source has no dispatch info for the group; otherwise the item is
     * paired with its mapping, and only the mapped DispatchInfo is returned.
     */
    override suspend fun getDispatchInfo(group: String): DispatchInfo? =
        localDataSource
            .fetchDispatchInfo(group)
            ?.let { item ->
                item to EntityMappers.requestToDispatchInfoMapper.map(item) as DispatchInfo
            }?.second

    /**
     * Works the same way as getDispatchInfo: null when nothing is pending for the group, otherwise
     * the stored item mapped to an envelope.
     */
    override suspend fun getNextPendingReport(group: String): ReportEnvelope? =
        localDataSource
            .fetchNextPendingReport(group)
            ?.let { item ->
                item to EntityMappers.itemToEnvelopeMapper.map(item as ReportItem) as ReportEnvelope
            }?.second

    override suspend fun saveReport(report: Report) {
        // Actions other than the three listed match no branch, so those reports are neither stored
        // nor logged. Example: a player.progress report with speed null is logged here and never
        // enqueued.
        when (report.action) {
            "player.progress" -> {
                if (
                    report.startPosition == null ||
                    report.stopPosition == null ||
                    report.speed == null
                ) {
                    logError {
                        "One or several required fields are absent: " +
                            "startPosition (${report.startPosition}), " +
                            "stopPosition (${report.stopPosition}), " +
                            "speed (${report.speed})"
                    }

                    return
                } else {
                    enqueue(report)
                }
            }

            "reader.progress", "reader.consumed" -> {
                if (report.readerPositionRatio == null || report.readerPositionSelector == null) {
                    logError(MissingReaderFieldsMessage)
                    return
                } else {
                    enqueue(report)
                }
            }
        }
    }

    /**
     * Each call draws a new UUID, so saving the same report twice queues two separate envelopes.
     */
    private suspend fun enqueue(report: Report) =
        localDataSource.enqueue(
            ReportEnvelope(
                report = report,
                reportId = UUID.randomUUID().toString(),
            ).let { envelope ->
                EntityMappers
                    .envelopeToItemMapper
                    .map(envelope) as ReportItem
            }
        )

    /**
     * A message supplier for logError, matching the lambda form used by the player branch.
     */
    private object MissingReaderFieldsMessage : () -> String {
        override fun invoke(): String {
            return "One or several of required fields are absent: " +
                "readerPositionRatio, readerPositionSelector"
        }
    }
}
