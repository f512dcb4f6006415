package app.root

import app.navigation5.NavigationFactory
import manageprofiles.ProfileEntry
import manageprofiles.ProfileTarget
import no.rensavo.presentation.RootViewModel

/**
 * Cold start of a signed-in user who may switch profiles: the profile selector is the root screen.
 */
class ColdStartSetup(private val model: RootViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        model.router.replace(NavigationFactory.forPair(ProfileEntry.STARTUP, ProfileTarget.SELECT))
    }
}
