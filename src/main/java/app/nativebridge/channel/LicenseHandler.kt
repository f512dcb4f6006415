package app.nativebridge.channel

import com.telnetro.readingsystem.base.LicenseEngineEventData

/** Receives the engine's licence events, which the reading-system-engine channel hands on. */
interface LicenseHandler {
    fun dispatchLicenseEvent(licenseEngineEventData: LicenseEngineEventData)
}
