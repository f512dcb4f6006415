/*
 * Id and name of a release group with an optional description; equality compares all three fields.
 */
package app.content

data class ReleaseGroup(
    val id: String,
    val name: String,
    val description: String?
)
