/*
 * Immutable pair of a radio program's id and name, compared by value.
 */
package app.content

data class RadioProgram(
    val id: String,
    val name: String
)
