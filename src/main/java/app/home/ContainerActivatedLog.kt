/*
 * Supplies, when invoked, a log message naming the activated container; a null id prints as
 * "null".
 */
package app.home

internal class ContainerActivatedLog(private val containerId: String?) : () -> Any {
    override fun invoke(): Any {
        return "Container activated: $containerId"
    }
}
