package app.download.queue

/** The queue handler's interface under the name BtDownloaderQueueHandler implements it by. */
typealias LegacyAuthMigrationAgent = app.downloads.DownloadQueueHandler
