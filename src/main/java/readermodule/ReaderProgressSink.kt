package readermodule

import app.inject2.Provider
import readerconfig.ReaderProgressConfig

/**
 * Provides the reader broker's configuration, the instance given at start-up.
 */
class ReaderProgressSink(private val config: ReaderProgressConfig) : Provider<ReaderProgressConfig> {
    override fun get(): ReaderProgressConfig = config
}
