package broker

/**
 * A progress emitter that begins collecting its source's updates when started.
 */
interface Starter {
    fun start()
}
