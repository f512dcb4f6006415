/*
 * Navigates through the search view model's router to the actor screen for the name it is given.
 */
package app.search

import app.navigation5.NavigationFactory
import no.rensavo.presentation.search.SearchViewModel

class ActorDetailsNavigation(private val model: SearchViewModel) : (String) -> Unit {
    override fun invoke(name: String) {
        model.router.navigate(
            factory = NavigationFactory.forActor(name)
        )
    }
}
