/*
 * Maps an actor to its name for the square tile's authors line.
 */
package app.bookshelf.dialog

import app.model.Actor

object ContributorNameSelector : (Actor) -> String {
	override fun invoke(item: Actor): String {
		return item.name
	}
}
