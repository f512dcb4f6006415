package readerinteractor

import auth.legacy.MigrationDependency

/**
 * Holds the reader broker's started emitter; its kind tells which type the target is.
 */
typealias ReaderBrokerInteractor = MigrationDependency
