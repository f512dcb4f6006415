package receiver

/**
 * A receiver of the reader broker's progress updates.
 */
typealias ProgressReceiver = callbacks.ProgressListener
