package app.validation

/** Tells whether a text is a web address the app can request. */
interface UrlChecker {
    fun isValid(url: String): Boolean
}
