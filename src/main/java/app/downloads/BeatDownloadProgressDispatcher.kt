package app.downloads

/** The download progress dispatcher under the name the progress emitter uses. */
typealias BeatDownloadProgressDispatcher = DownloadProgressDispatcher
