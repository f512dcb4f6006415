/*
 * Section title that is an actor, group or release variant, each holding nullable title text.
 */
package app.content3

import ro.echo.R

sealed interface SectionTitle {
    /**
     * The sealed when maps each subtype to a fixed string resource, so a new subtype will not
     * compile until it gets its own branch here.
     */
    val titleResId: Int get() = when(this) {
        is Actor -> R.string.tv_this_author
        is Group -> R.string.tv_this_group
        is Release -> R.string.tv_this_book
    }

    val title: String?

    data class Actor(override val title: String?) : SectionTitle
    data class Group(override val title: String?) : SectionTitle
    data class Release(override val title: String?) : SectionTitle
}
