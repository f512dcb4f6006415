/*
 * Zero-argument function that returns the engine startup log text, including the configuration's
 * string form.
 */
package app.player

import kotlin.jvm.internal.Lambda
import app.player.config.PlayerEngineConfiguration

class PlayerInitLog(val config: PlayerEngineConfiguration) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = "Initializing PlayerEngine with config: $config"
}
