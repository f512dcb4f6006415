/*
 * Function object whose invocation returns a message that embeds the given DispatcherConfig's
 * string form.
 */
package app.progress.sync

import dispatchconfig.DispatcherConfig

class ProgressSyncBrokerInitLog(private val config: DispatcherConfig) : () -> Any {
    override fun invoke(): Any {
        return "Initializing ProgressSyncPlayerBroker with config: $config"
    }
}
