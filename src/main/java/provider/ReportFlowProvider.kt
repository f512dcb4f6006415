package provider

import kotlinx.coroutines.flow.Flow
import report.PlayerReport

/**
 * A source of listening reports, read by the report emitter.
 */
interface ReportFlowProvider {
    fun flow(): Flow<PlayerReport>
}
