/*
 * Name of a release group with an optional, nullable description.
 */
package app.content3

data class ReleaseGroupViewData(
        val name: String,
        val description: String?
)
