package app.receiver

/**
 * The report metadata lookup of engine items, as the player report emitter names it.
 */
typealias ReportMetadataProvider<T> = app.tracking.ReportMetadataMapper<T>
