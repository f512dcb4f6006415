/*
 * A navigation action naming a target screen, which may be null.
 */
package app.navigation4

data class BackTo(val screen: Screen?) : NavigationAction
