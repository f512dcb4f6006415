/*
 * Maps an actor to its name for lists of actor names, such as the vertical row's subtitle.
 */
package app.bookshelf.dialog

import app.model.Actor

object ArtistNameSelector : (Actor) -> String {
	override fun invoke(item: Actor): String {
		return item.name
	}
}
