/*
 * Pairs a HomeCiceroneHolder with a module-internal SubNavNavigator that starts null.
 */
package app.navigation

import app.navigation2.SubNavNavigator

class HomeNavigationState constructor(val ciceroneHolder: HomeCiceroneHolder) {
    internal var navigator: SubNavNavigator? = null
}
