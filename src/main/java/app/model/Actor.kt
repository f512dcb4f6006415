/*
 * Immutable actor record; withBio returns a copy that differs only in bio and leaves this instance
 * unchanged.
 */
package app.model

data class Actor(
    val id: String,
    val name: String,
    val sortName: String?,
    val bio: Bio?,
    val image: Map<Int, String>?
) {

    fun withBio(bio: Bio?): Actor = copy(
        bio = bio
    )
}
