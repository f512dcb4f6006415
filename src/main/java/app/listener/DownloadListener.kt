package app.listener

/** The downloader's listener under the name the download store uses. */
typealias DownloadListener = downloader.DownloadEventListener
