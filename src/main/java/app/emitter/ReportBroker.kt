package app.emitter

/**
 * The report side of a player broker: [init] starts the reports it hands on.
 */
interface ReportBroker {
    fun init()
}
