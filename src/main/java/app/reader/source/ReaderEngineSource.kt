package app.reader.source

/** The reading system's source of reader items, as the identity mapper receives it. */
typealias ReaderEngineSource = syncdata.ReaderEngineSource
