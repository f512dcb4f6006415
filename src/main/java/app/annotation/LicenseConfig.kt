package app.annotation

/**
 * The licence reporting credentials the app sets once through
 * TelnetroReaderFramework.setLicenseOptions; the bridge sends them to the engine with its
 * configuration and refuses to configure without them.
 */
object LicenseConfig {
    /** The form a licence API key must have. */
    val apiKeyPattern = Regex("[A-Za-z0-9_-]+")

    @Volatile
    var licenseApiKey: String? = null

    @Volatile
    var licenseApiSecret: String? = null
}
