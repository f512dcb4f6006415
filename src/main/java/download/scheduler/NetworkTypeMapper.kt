/*
 * Maps each CrashHandler network requirement to the matching WorkManager NetworkType, one to one.
 * Because the when is used as an expression it must be exhaustive, so a new CrashHandler value
 * will not compile until it is mapped.
 */
package download.scheduler

import androidx.work.NetworkType
import app.download7.CrashHandler

internal class NetworkTypeMapper private constructor() : Function1<CrashHandler, NetworkType> {
    override fun invoke(requiredNetworkType: CrashHandler) =
        when (requiredNetworkType) {
            CrashHandler.CONNECTED -> NetworkType.CONNECTED
            CrashHandler.METERED -> NetworkType.METERED
            CrashHandler.UNMETERED -> NetworkType.UNMETERED
        }

    companion object {
        val instance = NetworkTypeMapper()
    }
}
