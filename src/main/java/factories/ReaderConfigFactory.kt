package factories

import app.inject2.Provider
import readerconfig.ReaderProgressConfig

/**
 * Provides the reader broker's configuration from its module; [kind] is the merged factory's
 * binding number, and this factory has one binding.
 */
class ReaderConfigFactory(private val configProvider: javax.inject.Provider<ReaderProgressConfig>, val kind: Int) :
    Provider<ReaderProgressConfig> {
    override fun get(): ReaderProgressConfig = configProvider.get()
}
