/*
 * Completion that finishes by closing the wrapped emitter.
 */
package app.progress

import app.events.Completion
import app.events.Emitter

class EmitterCompletion(val emitter: Emitter) : Completion {
    override fun complete() {
        emitter.close()
    }
}
