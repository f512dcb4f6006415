/*
 * Pairs a report id with its current retry attempt count.
 */
package reporting.dispatch

internal data class DispatchInfo(
    val reportId: String,
    val retryAttempt: Int
)
