package app.navigation

/**
 * What a sub-navigation container fragment is given to hold its navigator; see
 * ContainerNavigationBinding.
 */
interface ContainerNavigatorBinder
