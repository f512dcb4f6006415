package network

import app.download.DownloadHandler
import app.download.DownloadStore
import net.zendezo.DownloadApi
import javax.inject.Provider

/**
 * The downloader's transfer handler factory (app.di2.CaseProvider, kind 0): each get() builds a
 * [DownloadHandler] over the download store of [storeProvider] and the download API of
 * [clientProvider]. [kind] is the merged factory's branch the caller picks; the handler is its only
 * one here.
 */
class NetworkProvider(
    private val storeProvider: Provider<*>,
    private val clientProvider: Provider<*>,
    private val kind: Int,
) : Provider<Any> {
    override fun get(): Any =
        DownloadHandler(storeProvider.get() as DownloadStore, clientProvider.get() as DownloadApi)
}
