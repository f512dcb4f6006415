package broker

/**
 * A report emitter that begins collecting its source's events when started.
 */
typealias ReportEmitter = Starter
