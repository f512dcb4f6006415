package app.dispatch2

import local.ReportLocalDataSource
import reporting.dispatch.ReportEnvelope
import storage.ReportStorage

/**
 * The queued reports of the signed-in user ([userId]; reports of another user wait for that user's
 * session, whose token they are sent with): the next one to send, and its removal once handled.
 */
internal class DispatchReportsUseCase(
    private val storage: ReportStorage,
    private val localDataSource: ReportLocalDataSource,
    private val userId: () -> String?,
) {
    suspend fun nextPendingReport(): ReportEnvelope? = userId()?.let { storage.getNextPendingReport(it) }

    suspend fun remove(envelope: ReportEnvelope) = localDataSource.delete(envelope.reportId)
}
