/*
 * On cold start, posts ColdStartSetup to the main thread when isActiveConnectionEligible() holds.
 * Otherwise it launches openRootScreen through launchIfNotActive with retainedJobs.
 */
package app.root

import app.root.OpenRootScreenCoroutine.openRootScreen
import no.rensavo.presentation.RootViewModel

internal suspend fun RootViewModel.coldStart() {
    if (isActiveConnectionEligible()) {
        runOnMainThread(ColdStartSetup(this))
        return
    }
    launchIfNotActive(retainedJobs) { openRootScreen() }
}
