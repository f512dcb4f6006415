/*
 * Data class keyed on an optional user id plus a release id.
 */
package app.reader

internal data class ReaderEngineItemIdentity(val userId: String?, val releaseId: String)
