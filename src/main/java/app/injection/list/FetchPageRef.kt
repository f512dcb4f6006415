/*
 * Function object forwarding a requested page number to the view model's loadPage.
 */
package app.injection.list

import no.rensavo.presentation.search.actor.PaginatedSearchActorsViewModel

class FetchPageRef(
    private val model: PaginatedSearchActorsViewModel,
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        model.loadPage(page)
    }
}
