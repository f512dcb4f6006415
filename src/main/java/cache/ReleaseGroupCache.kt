package cache

/**
 * The downloader's request manager (app.download.DownloadManager) under the name the downloader's
 * provider chain (app.di2.CaseProvider, kind 0) casts the clients holder's result to.
 */
typealias ReleaseGroupCache = downloader.Downloader
