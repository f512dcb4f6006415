package readerconfig

import broker.MetadataMapper
import reader.ReaderEngine

/**
 * Configuration of the reader's progress broker: the engine to follow and how its items map to
 * progress metadata.
 */
data class ReaderProgressConfig(
    val readerEngine: ReaderEngine,
    val metadataMapper: MetadataMapper,
)
