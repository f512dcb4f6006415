package app.downloads

import app.download3.DownloadStatusSource

/** The download records under the name the download queue files use. */
typealias DownloadRepository = DownloadStatusSource
