package app.resolver

/**
 * The progress resolver that the progress sync client's configuration names.
 */
typealias ProgressResolver = syncdata.ReaderEngineSource
