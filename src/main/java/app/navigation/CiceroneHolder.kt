package app.navigation

import app.navigation3.HomeNavigator
import app.navigation4.d_2

data class CiceroneHolder constructor(
    val router: HomeNavigator
) {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it.
     */
    val routerHolder = d_2(router)
}
