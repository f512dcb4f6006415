package app.ratings

import app.listing.BaseListAdapter
import no.rensavo.presentation.common.view.RatingView

/*
 * The view calls the ratings screens make, joined to the members that do them.
 */

/** Shows the given number of stars. */
fun RatingView.setRating(rating: Int) = setRating(rating.toFloat())

/** Shows the list's items (diffed against the ones shown). */
fun <T> BaseListAdapter<T, *>.submitItems(items: List<T>) = submitList(items)
