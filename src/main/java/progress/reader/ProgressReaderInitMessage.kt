package progress.reader

import readerconfig.ReaderConfig

internal class ProgressReaderInitMessage(
    private val config: ReaderConfig
) : () -> Any {
    /**
     * The text is built only when this is invoked, not when constructed.
     */
    override fun invoke() = "Initializing ProgressSyncReaderBroker with config: $config"
}
