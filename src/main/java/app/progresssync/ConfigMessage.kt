/*
 * Lazily supplies a log message describing a ProgressSyncClient configuration, built from the
 * config's toString only when invoked.
 */
package app.progresssync

import kotlin.jvm.internal.Lambda
import app.progress.config.ProgressSyncClientConfiguration

class ConfigMessage : Lambda<Any>, () -> Any {
    @JvmField
    val config: ProgressSyncClientConfiguration

    constructor(config: ProgressSyncClientConfiguration) : super(0) {
        this.config = config
    }

    override fun invoke(): Any {
        return "Initializing ProgressSyncClient with config: ${this.config}"
    }
}
