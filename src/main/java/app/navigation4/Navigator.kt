/*
 * Extends Cicerone's base router with helpers that each pass one or more commands to
 * executeCommands.
 */
package app.navigation4

import app.navigation5.LazyScreenFactory
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.BaseRouter as BaseNavigator
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen

open class Navigator : BaseNavigator() {

    fun goBack() {
        executeCommands(Back())
    }

    fun forward(screen: Screen) {
        executeCommands(Forward(screen))
    }

    fun replace(screen: LazyScreenFactory) {
        // In Cicerone, BackTo with a null screen returns to the root. Both commands go in one call
        // and run in this order, so the root screen is the one replaced.
        executeCommands(
            BackTo(null),
            Replace(screen)
        )
    }

    fun executeCommand(command: Command) {
        executeCommands(command)
    }
}
