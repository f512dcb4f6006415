package app.download

/** The downloads' status store, under the name the playback handlers take it by. */
typealias DownloadRepository = app.download3.DownloadStatusSource
