package app.providers

import app.validation.UrlChecker
import app.http.ParsedUrl

class UrlValidator: UrlChecker {
    override fun isValid(url: String): Boolean {
        // Valid when parsing succeeds; IllegalArgumentException means invalid, other exceptions
        // propagate.
        return try {
            ParsedUrl.Builder().parse(null, url).build()
        } catch (e: IllegalArgumentException) {
            null
        } != null
    }
}
