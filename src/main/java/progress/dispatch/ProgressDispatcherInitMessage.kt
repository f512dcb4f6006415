/*
 * Formats a debug message embedding the dispatcher config's string form, built only when invoked.
 */
package progress.dispatch

import dispatchconfig.ProgressDispatcherConfig

internal class ProgressDispatcherInitMessage(
    private val config: ProgressDispatcherConfig
) : () -> Any {
    override fun invoke() = "Initializing Progress Sync Dispatcher with config: $config"
}
