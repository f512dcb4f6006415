/*
 * Logs out through settings, then on the main thread replaces the router's screen with the one
 * from globalRuntimeStore.buildCache().
 */
package app.root

import no.rensavo.presentation.RootViewModel

object LogoutCoroutine {
    internal suspend fun RootViewModel.logout() {
        settings.logout()
        runOnMainThread(LogoutStep(this))
    }

    class LogoutStep(private val model: RootViewModel) : suspend () -> Unit {
        override suspend fun invoke() {
            val factory = model.globalRuntimeStore.buildCache()
            model.router.replace(factory)
        }
    }
}
