/*
 * A navigation action that carries one non-null screen to move forward to.
 */
package app.navigation4

data class Forward(val screen: Screen) : NavigationAction
