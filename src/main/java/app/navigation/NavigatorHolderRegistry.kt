package app.navigation

import app.navigation3.MigrationFromV2
import app.navigation4.d_2

class NavigatorHolderRegistry constructor(val router: MigrationFromV2) {
    /**
     * One entry per key; putting an existing key replaces the earlier holder.
     */
    val routerHolders: HashMap<String, d_2<MigrationFromV2>> = HashMap()
}
