package provider

import kotlinx.coroutines.flow.StateFlow
import reporting.ReportDispatch

/**
 * A source of reader reports: the flow holds the latest one, null before the first.
 */
interface ReportDraftProvider {
    fun getDraftFlow(): StateFlow<ReportDispatch?>
}
