/*
 * An immutable track record with an id, a title and an `Int` duration.
 */
package app.model

data class Track(
    val id: String,
    val duration: Int,
    val title: String,
)
