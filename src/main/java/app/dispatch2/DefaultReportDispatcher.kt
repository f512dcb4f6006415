package app.dispatch2

import logging.logError
import logging.logInfo
import logging.logWarn
import outcome.DispatchOutcome
import reporting.dispatch.DispatchResult
import token.SessionIdProvider

/**
 * Sends the queued reports one by one, oldest first, through [dispatchClient]. A report the server
 * took or refused is removed; one that needs a retry stays, and the run ends Incomplete.
 */
internal class DefaultReportDispatcher(
    private val dispatchReportsUseCase: DispatchReportsUseCase,
    private val dispatchClient: SessionIdProvider,
) {
    suspend fun handleClientDispatch(): DispatchOutcome =
        runCatching { dispatchPendingReports() }
            .onFailure { logError(it, null, PendingDispatchErrorMessage) }
            .getOrDefault(false)
            .let { complete ->
                logInfo(if (complete) DispatchCompleteMessage else DispatchRetryMessage)
                if (complete) DispatchOutcome.Complete else DispatchOutcome.Incomplete
            }

    /** True once no report of the signed-in user is left; with no session the reports wait. */
    suspend fun dispatchPendingReports(): Boolean {
        if (dispatchClient.getAccessToken() == null) return true
        while (true) {
            val envelope = dispatchReportsUseCase.nextPendingReport() ?: return true
            when (val result = dispatchClient.submitRequest(envelope.report)) {
                is DispatchResult.NeedsRetry -> {
                    logWarn { "Report ${envelope.reportId} needs a retry" }
                    return false
                }
                is DispatchResult.Error -> {
                    logError { "Report ${envelope.reportId} refused: ${result.error}" }
                    dispatchReportsUseCase.remove(envelope)
                }
                DispatchResult.Success -> dispatchReportsUseCase.remove(envelope)
            }
        }
    }
}
