package reporting

import reader.ReaderEngineItem

/**
 * One reader report as the reader's report controller publishes it: the item, when it was made,
 * the reading position of the latest draft, the tracked reading time when the report type has one,
 * and the report type (see [ReportTypes]).
 */
data class ReportDispatch(
    val item: ReaderEngineItem,
    val timestamp: Long,
    val positionRatio: Float,
    val positionSelector: String,
    val position: Int?,
    val type: Int,
)
