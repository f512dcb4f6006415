package interactor

/** The downloader under the name the public downloader facade uses. */
typealias DownloadInteractor = downloader.Downloader
