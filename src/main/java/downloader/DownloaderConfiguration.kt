package downloader

import wu.z_2
import wu.w_2

/**
 * Every field defaults to null, so a configuration can be built with any subset set.
 */
data class DownloaderConfiguration(
    val okHttpClient: z_2? = null,
    val interceptors: List<w_2>? = null,
    val networkInterceptors: List<w_2>? = null
)
