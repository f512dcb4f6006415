/*
 * Holds a MigrationFromV2 router plus an initially empty, string-keyed map of Cicerone instances.
 */
package app.navigation

import app.navigation3.MigrationFromV2
import com.github.terrakok.cicerone.Cicerone

class NavigatorHolderRegistry constructor(val router: MigrationFromV2) {
    val routerHolders: HashMap<String, Cicerone<MigrationFromV2>> = HashMap()
}
