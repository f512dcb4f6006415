package readerbroker

import app.inject2.Provider
import broker.Starter

/**
 * Provides the reader broker's source, the emitter the factory builds. [kind] is the merged
 * factory's binding number, and this factory has one binding.
 */
class EmitterProvider(private val emitterFactory: javax.inject.Provider<*>, val kind: Int) : Provider<Starter> {
    override fun get(): Starter = emitterFactory.get() as Starter
}
