package app.config

/**
 * The reader progress configuration (the engine to follow) under the name providers.MultiProvider
 * (kind 2) reads its engine from.
 */
typealias ReaderConfig = readerconfig.ReaderProgressConfig
