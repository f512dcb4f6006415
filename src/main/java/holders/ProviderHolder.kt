package holders

/**
 * Holds the API service provider that the downloader's network provider and clients holder share
 * (app.di2.CaseProvider, kind 0).
 */
class ProviderHolder {
    lateinit var provider: javax.inject.Provider<*>
}
