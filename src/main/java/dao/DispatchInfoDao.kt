package dao

import reporting.entity.ItemBuilder
import reporting.entity.ReportRequest

/**
 * Data access of the report dispatcher database: the queued reports (`report`) and their dispatch
 * records (`dispatch_info`).
 */
interface DispatchInfoDao {
    /** The dispatch record of report [group] (its id); null when it has none. */
    suspend fun fetchDispatchInfo(group: String): ReportRequest?

    /** The oldest queued report of user [group]; null when the user has none. */
    suspend fun fetchNextPendingReport(group: String): ItemBuilder?

    /** Queues [item]; a queued report with the same id is replaced. */
    suspend fun enqueue(item: ItemBuilder)

    /** Removes the queued report [reportId] and its dispatch record. */
    suspend fun delete(reportId: String)
}
