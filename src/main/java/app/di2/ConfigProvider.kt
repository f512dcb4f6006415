package app.di2

import app.download7.DownloadConfig
import dagger.internal.Factory

/** Provides the configuration the downloader component was built with ([kind] 0, its only binding). */
class ConfigProvider(private val holder: ConfigHolder, @Suppress("UNUSED_PARAMETER") kind: Int) : Factory<DownloadConfig>, app.inject2.Provider<DownloadConfig> {
    override fun get(): DownloadConfig = holder.config
}
