package readerfactories

import app.inject2.Provider
import reader.ReaderEngineItem
import readerbase.ReaderSyncModule
import readerconfig.ReaderProgressConfig
import receiver.MetadataProvider

/**
 * Provides the reader items' metadata lookup; [kind] is the merged factory's binding number, and
 * this factory has one binding.
 */
class ReaderMapperFactory(
    private val module: ReaderSyncModule,
    private val config: javax.inject.Provider<ReaderProgressConfig>,
    val kind: Int,
) : Provider<MetadataProvider<ReaderEngineItem>> {
    override fun get(): MetadataProvider<ReaderEngineItem> = module.metadataProvider(config.get())
}
