package app.navigation4

import app.navigation5.LazyScreenFactory

open class Navigator : BaseNavigator() {

    fun goBack() {
        execute(Back())
    }

    fun forward(screen: Screen) {
        execute(Forward(screen))
    }

    fun replace(screen: LazyScreenFactory) {
        // Both actions go in one execute call, BackTo first, then Replace.
        execute(
            BackTo(null),
            Replace(screen)
        )
    }
}
