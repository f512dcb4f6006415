/*
 * Function object that passes the received string to NavigationFactory.forActor and hands the
 * resulting screen factory to the view model's router.
 */
package app.release.details

import app.navigation5.LazyScreenFactory
import app.navigation5.NavigationFactory
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class ActorDetailsNavigator(private val receiver: ReleaseDetailsViewModel) : Function1<String, Unit> {
    override fun invoke(p1: String): Unit {
        var screen: LazyScreenFactory = NavigationFactory.forActor(p1)
        receiver.router.navigateTo(screen)
    }
}
