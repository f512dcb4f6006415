package app.emitter

/**
 * Hands a source's listening reports on to the report receivers once [init] has run.
 */
interface ReportEmitter {
    fun init()
}
