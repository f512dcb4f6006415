package net.zendezo

/** The download API under the name providers.MultiProvider (kind 0) creates it by. */
typealias DownloadClient = DownloadApi
