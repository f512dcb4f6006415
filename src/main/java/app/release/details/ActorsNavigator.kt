/*
 * Function object that opens a screen for an ActorRole by wrapping the view model's releaseId and
 * the role in a ReleaseArgsCallback, then navigating to the resulting LazyScreenFactory through
 * the router.
 */
package app.release.details

import app.callbacks.ReleaseArgsCallback
import app.navigation5.LazyScreenFactory
import app.model.ActorRole
import no.rensavo.presentation.release.details.ReleaseDetailsViewModel

class ActorsNavigator(private val receiver: ReleaseDetailsViewModel) : Function1<ActorRole, Unit> {
    override fun invoke(p1: ActorRole): Unit {
        var screen: LazyScreenFactory = LazyScreenFactory(factoryCreator = ReleaseArgsCallback(releaseId = receiver.releaseId, role = p1))
        receiver.router.navigateTo(screen)
    }
}
