/*
 * Release note holding an id, summary and text, all required and non-null.
 */
package app.content

data class ReleaseNote(
    val id: String,
    val summary: String,
    val text: String
)
