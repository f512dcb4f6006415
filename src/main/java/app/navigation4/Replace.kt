/*
 * A navigation action holding one non-null fragment screen as its target.
 */
package app.navigation4

import navigation.FragmentScreen

data class Replace(val screen: FragmentScreen) : NavigationAction
