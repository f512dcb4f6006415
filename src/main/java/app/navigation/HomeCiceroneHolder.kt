package app.navigation

import app.navigation3.MigrationFromV1
import app.navigation4.d_2

data class HomeCiceroneHolder constructor(
    val router: MigrationFromV1
) {
    /**
     * Body property, so data-class equality and copy compare only the router.
     */
    val routerHolder = d_2(router)
}
