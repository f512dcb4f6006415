package app.home

import no.rensavo.presentation.home.HomeViewModel

/**
 * Opens the route saved under "home_initial_container", or "Browse" when no route is saved.
 */
internal suspend fun initHome(
    model: HomeViewModel,
) {
    val initialRoute = model.savedState.get<String>(
        "home_initial_container"
    ) ?: "Browse"
    model.router.openRoute(initialRoute)
}
