/*
 * Builds the downloader start-up log text from config's string form each time it is invoked.
 */
package downloads

import downloader.DownloaderConfiguration

class InitLogger(private val config: DownloaderConfiguration) : () -> Any {

    override fun invoke() = "Initializing Downloader with config: $config"
}
