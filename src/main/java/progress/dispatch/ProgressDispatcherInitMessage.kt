package progress.dispatch

import dispatchconfig.DispatcherConfig

internal class ProgressDispatcherInitMessage(
    private val config: DispatcherConfig
) : () -> Any {
    /**
     * The text is built only when this is invoked, not when constructed.
     */
    override fun invoke() = "Initializing Progress Sync Dispatcher with config: $config"
}
