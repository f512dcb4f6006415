package engine

/**
 * The reader engine's item under the name the reader progress emitter uses.
 */
typealias ReaderEngineItem = reader.ReaderEngineItem
