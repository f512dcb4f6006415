package playerbroker

import app.inject2.Provider
import broker.Starter

/**
 * Provides the player broker's target, the emitter the factory builds. [kind] is the merged
 * factory's binding number, and this factory has one binding.
 */
class PlayerBrokerFactory(private val emitterFactory: javax.inject.Provider<out Starter>, val kind: Int) : Provider<Starter> {
    override fun get(): Starter = emitterFactory.get()
}
