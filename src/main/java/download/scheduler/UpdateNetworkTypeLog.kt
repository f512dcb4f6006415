/*
 * Supplies a log message showing the newly required network type value.
 */
package download.scheduler

import app.download7.CrashHandler

internal class UpdateNetworkTypeLog(private val networkType: CrashHandler) : Function0<Any> {
    override fun invoke(): Any = "Updating required network type to: $networkType"
}
