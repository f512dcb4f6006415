/*
 * Lazy log message object announcing that the home navigator unregistered.
 */
package app.navigation

object UnregisteredHomeNavigator : () -> Any {
    override fun invoke(): Any {
        return "Unregistered home navigator"
    }
}
