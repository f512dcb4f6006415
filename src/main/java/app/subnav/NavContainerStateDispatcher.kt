package app.subnav

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Tells which sub-navigation container (by name) is on screen: the container fragments report
 * when they are shown, and screens follow the route to react to being selected.
 */
class NavContainerStateDispatcher @Inject constructor() {

    private val route = MutableStateFlow<String?>(null)

    fun onContainerShown(containerName: String) {
        route.value = containerName
    }

    /** Forgets the shown container, as when the home screen starts anew. */
    fun reset() {
        route.value = null
    }

    /** The shown container's name, starting with the current one once any container was shown. */
    fun routeFlow(): Flow<String> = route.filterNotNull()
}
