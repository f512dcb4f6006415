package app.emitter

import broker.Starter

/**
 * Hands a source's progress updates on to the receivers once [init] has run; starting it as a
 * broker target runs [init].
 */
interface ProgressEmitter : Starter {
    fun init()

    override fun start() = init()
}
