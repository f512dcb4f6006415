package app.di2

import app.download7.DownloadConfig

/** The downloader's configuration, as the component is built with it. */
class ConfigHolder(@JvmField val config: DownloadConfig)
