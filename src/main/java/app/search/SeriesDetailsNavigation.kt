/*
 * Given a series identifier, navigates through the search view model's router to that series'
 * screen.
 */
package app.search

import app.navigation5.NavigationFactory
import no.rensavo.presentation.search.SearchViewModel

class SeriesDetailsNavigation(private val model: SearchViewModel) : (String) -> Unit {

    override fun invoke(identifier: String) {
        model.router.navigate(
            factory = NavigationFactory.forSeries(
                identifier
            )
        )
    }
}
