package syncinteractor

import progresslog.ProgressLogger

/**
 * Holds the store the progress sync client hands each progress to.
 */
class ClientInteractor(val sync: ProgressLogger)
