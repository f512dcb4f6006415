package readersystem

import reader.ReadingSystem

/**
 * Holds the reading system that executors.ExecutorProvider hands out for its non-zero kinds.
 */
class ReaderSystemHolder(val readerSystem: ReadingSystem)
