package app.download3

/** The download progress dispatcher under the name the download controller imports it by. */
typealias DownloadProgressDispatcher = app.downloads.DownloadProgressDispatcher
