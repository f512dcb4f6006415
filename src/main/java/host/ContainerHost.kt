package host

import app.navigation.NavigatorHolderRegistry

/**
 * What a sub-navigation container's ContainerNavigationBinding is given: the registry of router
 * holders, one per container name, that the fragment injector assigns before handing it on.
 */
class ContainerHost {

    lateinit var registry: NavigatorHolderRegistry
}
