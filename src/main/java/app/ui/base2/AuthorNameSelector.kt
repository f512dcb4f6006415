package app.ui.base2

import app.model.Actor

/** Shows an author by name, as the rating screen lists the release's authors. */
internal object AuthorNameSelector : (Actor) -> CharSequence {
    override fun invoke(author: Actor): CharSequence = author.name
}
