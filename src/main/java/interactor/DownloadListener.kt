package interactor

/** The downloader's listener under the name the public downloader facade uses. */
typealias DownloadListener = downloader.DownloadEventListener
