package n3

/**
 * Handed to the auth repository, which clears the WebView cookies through CookieManager itself;
 * it has no members of its own.
 */
class CookieCleaner
