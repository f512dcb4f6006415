package common

import android.content.Context
import java.util.Properties
import ro.echo.R

/**
 * The app configuration: the properties in res/raw/config.properties (log level and file logging,
 * OneSignal and analytics switches and keys), read once, on first use.
 */
class ConfigLoader(private val context: Context) {
    val properties: Lazy<Properties> = lazy {
        Properties().apply { context.resources.openRawResource(R.raw.config).use { load(it) } }
    }

    /** A missing key reads as false. */
    fun getBoolean(key: String): Boolean = properties.value.getProperty(key).toBoolean()

    /** A missing key reads as the empty string. */
    fun getStringValue(key: String): String = properties.value.getProperty(key, "")
}
