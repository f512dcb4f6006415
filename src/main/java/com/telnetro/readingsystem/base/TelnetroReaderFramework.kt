package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.ConfigAlreadyInitializedException
import app.annotation.LicenseConfig

object TelnetroReaderFramework {
    var debugEnabled = false

    /**
     * Changes what log level the web view used by the reading system should use.
     */
    var webViewLogLevel: WebViewLogLevel = WebViewLogLevel.ERROR

    var diagnosticsEnabled = false

    /**
     * Enables or disables the use of the native resource provider.
     *
     * Default: true
     */
    var useNativeResourceProvider = true

    /**
     * Sets the key and secret for the license reporting feature. Can only be set once.
     */
    @Throws(ConfigAlreadyInitializedException::class)
    fun setLicenseOptions(licenseApiKey: String, licenseApiSecret: String) {
        // These argument checks run before the already-set check, so bad arguments fail with
        // IllegalArgumentException even after options were set.
        require(!licenseApiKey.isBlank()) { "Api key cannot be blank." }
        require(LicenseConfig.apiKeyPattern.matches(licenseApiKey)) { "Invalid License API Key" }
        require(!licenseApiSecret.isBlank()) { "Api secret cannot be blank." }
        // Only licenseApiKey marks the options as set. A second call throws and leaves both the
        // key and the secret unchanged.
        if (LicenseConfig.licenseApiKey != null) {
            throw ConfigAlreadyInitializedException()
        }
        LicenseConfig.licenseApiKey = licenseApiKey
        LicenseConfig.licenseApiSecret = licenseApiSecret
    }

    const val versionName: String = "3.7.0"

    const val versionCode: Long = 1336L
}
