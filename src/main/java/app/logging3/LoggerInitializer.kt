/*
 * At startup, sets the global minimum log level from the log.level property and adds a console
 * sink. It adds the XLog file sink only when log.enableFileLogging is true, so the lazy file
 * logger is built only then.
 */
package app.logging3

import android.app.Application
import app.artwork.background.AppInitializer
import common.ConfigLoader
import app.console.ConsoleLogSink
import app.logging2.Logger2

class LoggerInitializer : AppInitializer {
    val config:ConfigLoader
    val logger:dagger.Lazy<XLogLogger>
    
    constructor(config:ConfigLoader, logger:dagger.Lazy<XLogLogger>) {
        this.config = config
        this.logger = logger
    }

    override val priority:Int
        get() = 10_000_000

	override fun initialize(app:Application) {
		// A missing property falls back to Int.MAX_VALUE, and a non-numeric value makes toInt
		// throw.
		var minLevel = config.properties.value.getProperty("log.level", Int.MAX_VALUE.toString())
		Logger2.defaultLevel = minLevel.toInt()
        Logger2.addSink( ConsoleLogSink() )
        if ( config.getBoolean("log.enableFileLogging") ) {
            Logger2.addSink( logger.get() )
        }
	}
}
