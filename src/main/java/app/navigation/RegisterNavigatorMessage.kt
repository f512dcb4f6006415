/*
 * Lazy log message naming the container being registered; a null name prints as null.
 */
package app.navigation

class RegisterNavigatorMessage constructor(
    val container: ContainerNavigationBinding
) : () -> Any {

    override fun invoke(): Any {
        return "Registering navigator for container: ${container.containerName}"
    }
}
