package downloader

/** The downloader's listener under the name the downloader's own files use. */
typealias DownloadListener = DownloadEventListener
