package providers

import downloader.DownloaderConfiguration

/**
 * Holds the downloader's configuration for SwitchProvider (kind 0), which hands it to the
 * downloader's HTTP client provider.
 */
class DownloaderConfigHolder(val configuration: DownloaderConfiguration)
