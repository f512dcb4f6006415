package reporting.entity

/** A row of the report dispatcher's `dispatch_info` table: how often a report's sending was tried. */
data class ReportRequest(
    val reportId: String,
    val retryAttempt: Int,
)
