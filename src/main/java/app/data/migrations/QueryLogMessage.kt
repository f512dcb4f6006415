/*
 * Builds, on each invoke, a log line containing the given query text.
 */
package app.data.migrations

class QueryLogMessage(
    private val query: String,
) : () -> Any {
    override fun invoke() = "Performing query:\n$query"
}
