package app.mapping2

import android.content.Context
import security.KeyProvider

/** The url cipher of the download store, keyed with the app's content keys. */
fun DownloaderApi(context: Context): DownloaderApi = ModuleBinder(UrlCipherFactory(KeyProvider(context)))
