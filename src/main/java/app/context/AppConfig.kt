package app.context

import dispatchconfig.ProgressDispatcherConfig

/**
 * Holds the progress sync dispatcher's configuration for its worker.
 */
class AppConfig(val provider: ProgressDispatcherConfig)
