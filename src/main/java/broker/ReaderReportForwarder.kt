package broker

/**
 * The reader side of a report broker: starting it starts the reader's report emitter.
 */
typealias ReaderReportForwarder = Starter
