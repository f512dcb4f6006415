/*
 * Lazy log message object announcing that the home navigator registered.
 */
package app.navigation

object RegisteredHomeNavigator : () -> Any {
    override fun invoke(): Any {
        return "Registered home navigator"
    }
}
