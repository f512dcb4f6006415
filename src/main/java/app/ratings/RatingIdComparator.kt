/*
 * Treats two ratings as the same item when their ids match.
 */
package app.ratings

import app.model.Rating

object RatingIdComparator : (Rating, Rating) -> Boolean {
    override fun invoke(old: Rating, new: Rating): Boolean {
        return old.id == new.id
    }
}
