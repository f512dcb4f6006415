/*
 * Builds one Cicerone around the given HomeNavigator router; equality ignores routerHolder.
 */
package app.navigation

import app.navigation3.HomeNavigator
import com.github.terrakok.cicerone.Cicerone

data class CiceroneHolder constructor(
    val router: HomeNavigator
) {
    val routerHolder = Cicerone.create(router)
}
