package factories

import app.inject2.Provider
import reader.ReaderEngine
import readerconfig.ReaderProgressConfig
import sources.ProviderSource

/**
 * Provides the reader engine named by the configuration; [kind] is the merged factory's binding
 * number, and this factory has one binding.
 */
class SourceFactory(
    private val module: ProviderSource,
    private val config: javax.inject.Provider<ReaderProgressConfig>,
    val kind: Int,
) : Provider<ReaderEngine> {
    override fun get(): ReaderEngine = module.readerEngine(config.get())
}
