/*
 * Lazy log message naming the container being unregistered; a null name prints as null.
 */
package app.navigation

class UnregisterNavigatorMessage constructor(
    val container: ContainerNavigationBinding
) : () -> Any {

    override fun invoke(): Any {
        return "Unregistering navigator for container: ${container.containerName}"
    }
}
