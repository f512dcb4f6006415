package app.progress.emitter

import broker.Emitter
import broker.Starter

/**
 * Emitter that starts the wrapped progress emitter.
 */
class ForwardingEmitter(
    private val emitter: Starter,
) : Emitter {
    /**
     * Every emit call starts the wrapped emitter, so repeated emits mean repeated starts.
     */
    override fun emit() {
        emitter.start()
    }
}
