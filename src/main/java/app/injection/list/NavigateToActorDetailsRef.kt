/*
 * Function object building an actor destination with NavigationFactory and passing it to the view
 * model's router.
 */
package app.injection.list

import app.navigation5.NavigationFactory
import no.rensavo.presentation.search.actor.PaginatedSearchActorsViewModel

class NavigateToActorDetailsRef(
    private val model: PaginatedSearchActorsViewModel,
) : (String) -> Unit {
    override fun invoke(actorId: String) {
        model.router.navigate(NavigationFactory.forActor(actorId))
    }
}
