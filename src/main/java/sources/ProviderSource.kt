package sources

import reader.ReaderEngine
import readerconfig.ReaderProgressConfig

/**
 * The reader broker's source binding: the engine whose reading is followed.
 */
class ProviderSource {
    fun readerEngine(config: ReaderProgressConfig): ReaderEngine = config.readerEngine
}
