/*
 * Formats a debug message embedding the reader config's string form, built only when invoked.
 */
package progress.reader

import readerconfig.ReaderProgressConfig

internal class ProgressReaderInitMessage(
    private val config: ReaderProgressConfig
) : () -> Any {
    override fun invoke() = "Initializing ProgressSyncReaderBroker with config: $config"
}
