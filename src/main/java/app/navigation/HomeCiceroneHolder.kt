/*
 * Wraps a MigrationFromV1 router in a Cicerone; equality ignores routerHolder.
 */
package app.navigation

import app.navigation3.MigrationFromV1
import com.github.terrakok.cicerone.Cicerone

data class HomeCiceroneHolder constructor(
    val router: MigrationFromV1
) {
    val routerHolder = Cicerone.create(router)
}
