package injection

import dagger.internal.Factory
import injection.modules.HttpClientModule
import injection.modules.ReaderSystemModule
import javax.inject.Provider
import okhttp3.OkHttpClient
import providers.OkHttpClientProvider

/**
 * The reading system's client: the one its settings supply, or one built with the usual timeouts
 * and its interceptors (providers.OkHttpClientProvider, reader-system kind).
 */
class ClientFactory(clientModule: HttpClientModule, systemModule: ReaderSystemModule) {
    val clientProvider: Provider<OkHttpClient> = Provider {
        OkHttpClientProvider(clientModule, Factory { systemModule.readerSystem }, READER_SYSTEM_KIND).buildClient()
    }

    private companion object {
        const val READER_SYSTEM_KIND = 2
    }
}
