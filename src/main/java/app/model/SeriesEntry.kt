/*
 * Pairs a series entry's id with its optional release number.
 */
package app.model

data class SeriesEntry(
    val id: String,
    val releaseNumber: Int?
)
