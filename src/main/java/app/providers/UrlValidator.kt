/*
 * A URL counts as valid exactly when OkHttp's toHttpUrl parses it. An IllegalArgumentException
 * yields false.
 */
package app.providers

import app.validation.UrlChecker
import okhttp3.HttpUrl.Companion.toHttpUrl

class UrlValidator: UrlChecker {
    override fun isValid(url: String): Boolean {
        return try {
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        } != null
    }
}
