package downloads

/** The downloader's listener under the name the download queue handlers use. */
typealias DownloadListener = downloader.DownloadEventListener
